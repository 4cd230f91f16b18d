/*
 * Builds the Compose pieces for the login screens: an onboarding carousel that advances on its own
 * and has a dot indicator, a Google sign-in button, a fixed-length PIN entry row and two error
 * banners. showViewPager owns one PagerState and passes it to both HorizontalPager and
 * horizontalPagerIndicator. HorizontalPager renders each PagerItem through pageItem, so the dots
 * follow the same scroll position that the timer drives. pinView keeps no state of its own: the
 * caller holds the PIN string and receives every edit, and digitView draws each box from that
 * string. The other composables only read colors, dimensions, drawables and fonts from resources.
 */
package com.torvador.modules.login

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.torvador.app.R
import app.theme.typography.AppTypography
import onboarding.PagerItem
import kotlinx.coroutines.delay

/**
 * Has no fields, so all state lives in the arguments or in the remembered pager state.
 */
class JetpackForLogin {

   /**
    * Renders one carousel page, with a fixed 270 by 278 dp image above its centered title, both
    * taken from the PagerItem's resource ids.
    */
   @Composable
   fun pageItem(pager: PagerItem){
      Column (horizontalAlignment = Alignment.CenterHorizontally,
         verticalArrangement = Arrangement.Bottom){
         Image(
            painter = painterResource(pager.imageRes),
            contentDescription = "vs",
            modifier = Modifier.width(270.dp).height(278.dp)
         )
         Column (verticalArrangement = Arrangement.SpaceAround,
                 modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally){
            // The title fills the width minus 16 dp on each side, so long titles wrap and stay
            // centered.
            Text(modifier =Modifier
               .fillMaxWidth()
               .padding(horizontal = 16.dp),
                text = stringResource(pager.titleRes),
                color = colorResource(R.color.fixed_mock_prize_txt),
                fontSize = 20.sp,
                fontFamily = AppTypography.robotoFontFamily,
                textAlign = TextAlign.Center)
         }
      }
   }

   /**
    * Draws one inactive dot per page and a single active dot laid over them. The active dot is
    * moved by a pixel offset rather than placed in the row, so it slides between dots while the
    * user drags.
    */
   @OptIn(ExperimentalPagerApi::class)
   @Composable
   fun horizontalPagerIndicator(
      pagerState: PagerState,
      modifier: Modifier = Modifier,
      activeColor: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
      inactiveColor: Color = activeColor.copy(alpha = ContentAlpha.disabled),
      indicatorWidth: Dp = 6.dp,
      indicatorHeight: Dp = indicatorWidth,
      spacing: Dp = indicatorWidth,
      indicatorShape: Shape = CircleShape
   ) {
      // Both sizes are rounded to whole pixels here because the offset lambda below must return an
      // IntOffset in pixels.
      val indicatorWidthPx = LocalDensity.current.run { indicatorWidth.roundToPx() }
      val spacingPx = LocalDensity.current.run { spacing.roundToPx() }

      // CenterStart gives the active dot the same left edge as the first inactive dot, so an
      // offset of zero lines it up with page 0.
      Box(
         modifier = modifier,
         contentAlignment = Alignment.CenterStart
      ) {
         Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
         ) {
            // With a pageCount of 0 no inactive dots are drawn, but the active dot below is still
            // drawn.
            repeat(pagerState.pageCount) {
               Box(
                  modifier = Modifier
                     .size(indicatorWidth, indicatorHeight)
                     .background(inactiveColor, indicatorShape)
               )
            }
         }

         // Active indicator, shifted along the row by the current scroll position
         Box(
            modifier = Modifier
               .offset {
                  // The current page plus the fractional drag gives a continuous position.
                  // Clamping to 0..pageCount-1 keeps overscroll from pushing the dot past the row,
                  // and coerceAtLeast(0) keeps the range valid when there are no pages. The lambda
                  // form of offset reads this state during layout, so scrolling moves the dot
                  // without recomposing the indicator.
                  val pageOffset = (pagerState.currentPage + pagerState.currentPageOffset)
                     .coerceIn(0f, (pagerState.pageCount - 1).coerceAtLeast(0).toFloat())
                  // Each page step moves the dot one width plus one gap. For example, 6 dp dots
                  // and 6 dp spacing at density 2 give 24 px per page, so a position of 1.5 lands
                  // at 36 px.
                  val offset = ((spacingPx + indicatorWidthPx) * pageOffset).toInt()
                  IntOffset(offset, 0)
               }
               .size(indicatorWidth, indicatorHeight)
               .background(colorResource(R.color.darkBlue), indicatorShape)
         )
      }
   }

   /**
    * Shows the carousel and its indicator in a column and advances the page every three seconds,
    * wrapping from the last page back to the first.
    */
   @OptIn(ExperimentalPagerApi::class)
   @Composable

   fun showViewPager(
      pagerList: List<PagerItem>
   ) {
      // Remembered across recompositions and shared by the pager, the indicator and the timer
      // effect, so all three see the same current page.
      val pagerState = rememberPagerState(initialPage = 0)
      Column (
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.CenterHorizontally) {
         // The count must match pagerList.size, because the content lambda indexes pagerList
         // directly with the page number.
         HorizontalPager(
            count = pagerList.size,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState
         ) { it ->
            pageItem(pager = pagerList[it])
         }

         horizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier.padding(top = 22.dp, bottom = 32.dp)
         )
      }


      // Keyed on Unit, the effect starts once when the carousel enters composition and does not
      // restart if pagerList changes. Its coroutine is cancelled when the carousel leaves
      // composition, which ends the endless loop at the delay.
      LaunchedEffect(Unit) {
         // pageCount is checked only once, so an empty list at start means the timer never runs
         // and the modulo below never divides by zero.
         if (pagerState.pageCount > 0) {
            while (true) {
               delay(3000L)
               // Wraps around: with three pages, page 2 advances to page 0. The target is
               // recomputed from the current page after each wait, so a manual swipe sets where
               // the next step goes from.
               val nextPage = (pagerState.currentPage + 1) % pagerState.pageCount
               tween<Float>(durationMillis = 600)
               // Suspends until the scroll animation finishes, so the next three-second wait
               // starts only after the page has settled.
               pagerState.animateScrollToPage(nextPage)
            }
         }
      }
   }
   /**
    * A full-width, 48 dp white button with a thin border and the Google logo beside a fixed label.
    * The click is passed unchanged to the caller.
    */
   @Composable
   fun googleButton(onClick: () -> Unit){
      Button(modifier = Modifier
         .height(48.dp)
         .fillMaxWidth()
         .border(
            width = 0.5.dp,
            color = colorResource(R.color.gglborder),
            shape = RoundedCornerShape(6)
         ),
         shape = RoundedCornerShape(6.dp),
         colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.white)
         ),
         onClick = onClick) {
         val gglIcon= painterResource(id = R.drawable.btn_google)
         Row (horizontalArrangement = Arrangement.SpaceAround
            , verticalAlignment = Alignment.CenterVertically){
            // Color.Unspecified turns off tinting, so the logo drawable keeps its own colors.
            Icon(painter = gglIcon,
               contentDescription = "ggl icon",
               tint = Color.Unspecified,
               modifier = Modifier.size(24.dp))

            Text(text = "Sign in with Google"
               , color = colorResource(R.color.onboardDescription)
               , fontSize = 14.sp
               , modifier = Modifier.padding(start = 10.dp)
               ,fontFamily = AppTypography.robotoFontFamily
               ,fontWeight = FontWeight(500)
            )



         }

      }
   }

   /**
    * A fixed-length PIN input: a BasicTextField asking for a number keyboard, whose decoration
    * draws digitCount boxes with one character each. The caller owns pinText and decides what to
    * accept in onPinTextChange. Characters past digitCount stay in the string but are not drawn.
    * The box side defaults to twice the digit size read as dp, so 16 sp digits get 32 dp boxes.
    */
   @Composable
   fun pinView (
      pinText: String,
      onPinTextChange: (String) -> Unit,
      digitColor: Color = colorResource(R.color.gglborder),
      digitSize: TextUnit = 16.sp,
      containerSize: Dp = digitSize.value.dp * 2,
      digitCount: Int = 4
   ) {
      // The decoration box never calls its inner text field, so the raw text and cursor are not
      // drawn. What the user sees comes only from the boxes.
      BasicTextField(
         value = pinText,
         onValueChange = onPinTextChange,
         keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
         decorationBox = {
            Row(
               horizontalArrangement = Arrangement.SpaceBetween,
               verticalAlignment = Alignment.CenterVertically
            ) {
               repeat(digitCount) { index ->
                  digitView(
                     index = index,
                     pinText = pinText,
                     digitColor = digitColor,
                     digitSize = digitSize,
                     containerSize = containerSize
                  )
                  // A 5 dp spacer follows every box, the last one included, so the row ends with a
                  // trailing gap.
                  Spacer(Modifier.width(5.dp))
               }
            }
         }
      )
   }
   /**
    * Draws one PIN box. It shows the character at index, or nothing once index is past the end of
    * pinText, and it changes the border color for boxes that already hold a character.
    */
   @Composable
   fun digitView(
      index: Int,
      pinText: String,
      digitColor: Color,
      digitSize: TextUnit,
      containerSize: Dp
   ) {
      // True for every filled position, not just the next one to type. With pinText "12", boxes 0
      // and 1 get the active border and boxes 2 and 3 keep digitColor.
      val isFocused = pinText.length - 1 >= index
      val borderColor = if (isFocused) colorResource(R.color.active) else digitColor

      // The length check guards the string index, so a short or empty pinText leaves the remaining
      // boxes blank instead of throwing.
      val digit = if (index >= pinText.length) {
         ""
      } else {
         pinText[index].toString()
      }

      Box(
         modifier = Modifier
            .size(containerSize)
            .border(
               width = 1.dp,
               color = borderColor,
               shape = MaterialTheme.shapes.large
            ),
         contentAlignment = Alignment.Center
      ) {
         Text(
            modifier = Modifier.align(Alignment.Center),
            text = digit,
            color = colorResource(R.color.signtext),
            fontSize = digitSize,
            fontFamily = AppTypography.latoFontFamily,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center)
      }
   }

   /**
    * A full-width card of fixed height with an info icon followed by the given message. Its
    * padding, height and corner radius come from dimension resources.
    */
   @Composable
   fun errorMessage(error: String){
      Card(
         modifier = Modifier
            .padding(
               start = dimensionResource(R.dimen.dp16),
               top = dimensionResource(R.dimen.dimen_20dp),
               end = dimensionResource(R.dimen.dp16)
            )
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.dp54)),
         shape = RoundedCornerShape(dimensionResource(R.dimen.dp6))
      ){
         Row (modifier = Modifier.background(colorResource(R.color.otp_error)),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
            Image (
               painter = painterResource(R.drawable.ic_i_btn),
               modifier = Modifier
                  .padding(start = dimensionResource(R.dimen.dimen_18dp)),
               contentDescription = null
            )

            Text(modifier = Modifier.padding(start = dimensionResource(R.dimen.dp10))
               ,text = error
               ,color = colorResource(R.color.active)
               ,fontSize = 12.sp
               ,fontFamily = AppTypography.latoFontFamily
               ,fontWeight = FontWeight(400)
            )
         }

      }
   }

   /**
    * Uses the same icon-and-message layout as errorMessage, but with literal dp sizes, a larger
    * top gap, the invalid_user background and a heavier label weight.
    */
   @Composable
   fun userNotRegistered(errorToShow: String){
      Card(
         modifier = Modifier
            .padding(start = 16.dp, top = 50.dp, end = 16.dp)
            .fillMaxWidth()
            .height(56.dp),
         shape = RoundedCornerShape(6.dp)
      ){
         Row (modifier = Modifier.background(colorResource(R.color.invalid_user)),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
            Image (
               painter = painterResource(R.drawable.ic_i_btn),
               modifier = Modifier
                  .padding(start = 18.dp),
               contentDescription = null
            )

            Text(modifier = Modifier.padding(start = 14.dp)
               ,text = errorToShow
               ,color = colorResource(R.color.active)
               ,fontSize = 12.sp
               ,fontFamily = AppTypography.latoFontFamily
               ,fontWeight = FontWeight(500)
            )
         }

      }
   }

}
