/*
 * Shows an exam's languages as a two-column grid of tiles, saves the tapped language's locale in
 * preferences and reports the choice to the host activity. The flow is: newInstance packs the
 * arguments, and onCreate reads them back and creates the view model and Jetpack helper. bindView
 * then loads the languages, either at once or when the exam config signals it is ready, and
 * onViewCreated installs the Compose screen. A tap runs selectLanguage, which updates the view
 * model's selectedLocale; the grid then recomposes and shows the tile with the matching locale in
 * the highlighted style. The host activity must implement OnBoardingLanguageSelectionListener, or
 * loadLanguages throws.
 */
package com.torvador.modules.onboarding

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import com.torvador.app.MainApp
import com.torvador.app.R
import app.base.BaseFragment
import app.exam.ExamDataHelper
import app.theme.AppTypography
import com.torvador.modules.exam.model.Language

/**
 * Language menu
 *
 */
class LanguageChooser : BaseFragment() {

    /**
     * Set only in loadLanguages from the host activity; selectLanguage dereferences it with !!, so
     * loadLanguages must run before any tile is tapped.
     */
    private var listener: OnBoardingLanguageSelectionListener? = null
    private var examId: String? = null
    /**
     * A value of 1 makes loadLanguages use the nested-exam language lookup; any other value uses
     * the plain exam lookup.
     */
    private var examType: Int = 0
    private var sourceScreen: String? = null
    /**
     * Cleared by loadLanguages once a saved language id has been handled, so that restore runs
     * once; it stays true while the saved id is empty.
     */
    private var deepLinkEnabled: Boolean = false
    /**
     * Index into languageList of the last tapped tile, or -1 before any tap; selectLanguage uses
     * it to clear the previous isSelected flag.
     */
    private var selectedIndex: Int = -1
    /**
     * After loadLanguages this is the same list the view model holds, and selectLanguage changes
     * isSelected on its elements.
     */
    private lateinit var languageList: List<Language>
    private lateinit var langaugeViewModel: LanguageViewModel
    private lateinit var jetpack: Jetpack

    override fun bindView(rootView: View, savedInstanceState: Bundle?) {
        // If the exam data is already downloaded, the languages load now; otherwise the code
        // observes configReady for the view's lifecycle and loads on each true value, ignoring
        // false, so loading can run more than once.
        if (ExamDataHelper.getInstance().isExamDataDownloaded) {
            loadLanguages()
        } else {
            ExamDataHelper.getInstance()
                .configReady.observe(viewLifecycleOwner) { languageSelected ->
                if (languageSelected) {
                    loadLanguages()
                }
            }
        }
    }

    /**
     * Holds Compose state, so a write to either property recomposes what reads it. It is built
     * with its constructor in onCreate and lives with this fragment instance. selectedLocale
     * starts from the saved locale preference, with "" as the default.
     */
    class LanguageViewModel : ViewModel() {
        var languages by mutableStateOf(emptyList<Language>())
        var selectedLocale by mutableStateOf<String?>(MainApp.getInstance().getStringPref("pref_selected_language_locale",""))
    }

    /**
     * Highlighted tile: it adds a border, uses 8 percent rounded corners and overlays the ic_shape
     * marker in the top-right corner. A tap does the same as on the plain tile.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun ClickedLangTabUi(language:Language,state:MutableState<Boolean>,currentPos: Int) {
        Surface(
            onClick = {
                state.value = true
                selectLanguage(language, currentPos)
            },
            modifier = Modifier
                .padding(dimensionResource(R.dimen.dp8))
                .fillMaxWidth()
                .height(84.dp)
                .border(
                    dimensionResource(R.dimen.dp2),
                    colorResource(R.color.exam_tab_border),
                    RoundedCornerShape(8)
                ),
            shape = RoundedCornerShape(8),
            color = colorResource(R.color.tab_bg),elevation = 2.dp
        ) {

            // The Row is centered in the Box and the marker image is aligned TopEnd in the same
            // Box, so the two overlap without moving the text.
            Box(contentAlignment = Alignment.Center,
                modifier = Modifier) {
                Row (
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.Center,

                    verticalAlignment = Alignment.CenterVertically,

                    ){
                    Column (
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ){
                        // A null greeting shows as empty text; both lines are limited to one line
                        // each.
                        Text(
                            text = language.greetings?: "",
                            fontFamily = AppTypography.fontFamily,
                            maxLines = 1,
                            style = TextStyle(
                                color = colorResource(R.color.state_exam_header),
                                fontSize = 22f.sp,
                                fontWeight = FontWeight(500)
                            )
                        )
                        // Only the highlighted tile has this 2dp gap, so its two text lines sit
                        // slightly further apart than in the plain tile.
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            text = language.displayName,
                            fontFamily = AppTypography.fontFamily,
                            maxLines = 1,
                            style = TextStyle(
                                color = colorResource(R.color.sub_header),
                                fontSize = 14f.sp,
                                fontWeight = FontWeight(400)
                            )
                        )
                    }
                }

                // Image positioned at the top-right corner
                Image(
                    painter = painterResource(id = R.drawable.ic_shape),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(R.dimen.dp6),
                            end = dimensionResource(R.dimen.dp6)
                        )
                        .align(Alignment.TopEnd) // Aligning the image at the top-end
                )
            }


        }
    }

    /**
     * Plain tile used while state is false; once state is true it renders ClickedLangTabUi
     * instead. The tap sets state before calling selectLanguage.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun LangTabUi(language: Language, state: MutableState<Boolean>, currentPos: Int) {
        if(!state.value) {
            Surface(
                onClick = {
                    state.value = true
                    selectLanguage(language, currentPos)
                },
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.dp8))
                    .fillMaxWidth()
                    .height(84.dp),
                shape = RoundedCornerShape(6),
                color = colorResource(R.color.tab_bg), elevation = 2.dp
            ) {
                // Same layout as the highlighted tile but with no border, no marker and 6 percent
                // corners.
                Box(contentAlignment = Alignment.Center, modifier = Modifier) {
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = language.greetings  ?: "",
                                fontFamily = AppTypography.fontFamily,
                                maxLines = 1,
                                style = TextStyle(
                                    color = colorResource(R.color.state_exam_header),
                                    fontSize = 22f.sp,
                                    fontWeight = FontWeight(500)
                                )
                            )
                            Text(
                                text = language.displayName,
                                fontFamily = AppTypography.fontFamily,
                                maxLines = 1,
                                style = TextStyle(
                                    color = colorResource(R.color.sub_header),
                                    fontSize = 14f.sp,
                                    fontWeight = FontWeight(400)
                                )
                            )
                        }
                    }

                }
            }
        }else {
            ClickedLangTabUi(language,state,currentPos)
       }

    }



    /**
     * Lays out a header row, with the back arrow and title on the left and an illustration on the
     * right, above the language grid. Reading langaugeViewModel.languages here means that
     * assigning a new list recomposes the grid.
     */
    @Composable
    private fun LanguageChooserScreen(
        ) {
            Column(
                modifier = Modifier.background(
                    colorResource(R.color.screen_bg)
                )
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Image(
                            painter = painterResource(id = R.drawable.ic_back1),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(colorResource(R.color.state_exam_header)),
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(R.dimen.dp16),
                                    top =dimensionResource( R.dimen.dp16)
                                ).pointerInput(Unit){
                                    // The back icon takes taps through pointerInput with
                                    // detectTapGestures rather than a clickable modifier.
                                    detectTapGestures(onTap = {
                                        navigateBack()
                                    })
                                }
                        )
                        // Passing onClick as null gives the header no tap action.
                        jetpack.ExamHeader(
                            modifier = Modifier.padding(start = dimensionResource(R.dimen.dp16), top = dimensionResource(R.dimen.dp15)),
                            title = R.string.choose_your_lang, subtitle = R.string.you_can_switch_between_Language_later_as_well,
                            onClick = null
                        )
                    }

                    Image(
                        painter = painterResource(R.drawable.ic_language_onboarding),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 16.dp, bottom = 0.dp))
                }

                gridLazyColumn(langaugeViewModel.languages)
            }
    }

    /**
     * Lays the list out two per row, by index. Each tile's style is chosen by comparing its locale
     * with selectedLocale. For example, with three languages where only index 1 matches, indexes 0
     * and 2 use LangTabUi and index 1 uses ClickedLangTabUi.
     */
    @Composable
    fun gridLazyColumn(list:List<Language>) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.dp8),
                    end = dimensionResource(R.dimen.dp8),
                    top = dimensionResource(R.dimen.dp8)
                )
        ) {
            items(list.size) { index ->
                val languageItemClicked = mutableStateOf(false)
                val data = list[index]
                if (data != null) {
                    if (data.locale!= langaugeViewModel.selectedLocale){
                        LangTabUi(data,languageItemClicked,index)
                    }else{
                        ClickedLangTabUi(data,languageItemClicked,index)
                    }
                }

            }
        }
    }

    /**
     * Picks the language source by examType, stores the result in both the view model and
     * languageList, and takes the listener from the host activity. It writes to the view model
     * created in onCreate, so it must run after onCreate.
     */
    private fun loadLanguages() {
        langaugeViewModel.languages = if (examType == 1) {
            ExamDataHelper.getInstance().getLanguagesForNestedExam(examId)
        } else {
            ExamDataHelper.getInstance().getLanguagesForExam(examId)
        }
        languageList = langaugeViewModel.languages
        (baseActivity as? OnBoardingLanguageSelectionListener)?.let {
            this.listener = it
            // Deep-link restore: when a language id is saved, the first language with that id is
            // searched for. If one is found, its locale is saved and shown as selected, and the
            // listener is notified without a tap; if none is found, the saved id is cleared.
            if (deepLinkEnabled) {
                val savedLangId =
                    MainApp.getInstance().getStringPref("pref_selected_language_id", "")
                if (savedLangId.isNotEmpty()) {
                    val filteredList = languageList
                        .filter { it.id == MainApp.getInstance()
                            .getStringPref("pref_selected_language_id", null) }
                    if (filteredList.isNotEmpty()) {
                        MainApp.getInstance().saveString(
                            "pref_selected_language_locale",
                            filteredList[0].locale
                        )
                        langaugeViewModel.selectedLocale = filteredList[0].locale
                        listener?.onLanguageSelected(filteredList[0], examId)
                    }else{
                        MainApp.getInstance().saveString(
                            "pref_selected_language_id","")
                    }
                    deepLinkEnabled = false
                }
            }
        } ?: run {
            // Reached when the host activity does not implement the listener; the fragment cannot
            // report a choice without it.
            throw ClassCastException("$baseActivity must implement OnLanguageSelectionListener.")
        }
    }

    /**
     * This layout must contain a ComposeView with id langaugaComposeView, because onViewCreated
     * looks it up with !!.
     */
    override fun getLayoutRes(): Int {
        return R.layout.fragment_onboarding_choose_language
    }

    private fun navigateBack() {
        // Only a sourceScreen of "home", in any letter case, closes the activity; null and every
        // other value fall through to a normal back press.
        if (sourceScreen != null && sourceScreen.equals("home", ignoreCase = true)) {
            requireActivity().finish()
        } else {
            requireActivity().onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no bundle was set, so the fragment must be built with
        // newInstance; the keys read here must match the ones written there.
        val argBundle = requireArguments()
        this.examId = argBundle.getString("in_ex_id")
        this.examType = argBundle.getInt("in_ex_type")
        this.sourceScreen = argBundle.getString("source_screen")
        this.deepLinkEnabled = argBundle.getBoolean("deeplink_type")
        // Gives the lateinit list a value before loadLanguages replaces it.
        languageList = emptyList()
        jetpack = Jetpack()
        langaugeViewModel = LanguageViewModel()
        // Changes the host activity's window background, not just this fragment's view.
        requireActivity().window.setBackgroundDrawableResource(R.color.onboarding_bg)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Replaces the view's content with the Compose screen; the grid fills in once
        // loadLanguages sets the view model's languages.
        val composeView = view.findViewById<ComposeView>(R.id.langaugaComposeView)!!
        composeView.setContent {
            LanguageChooserScreen()
        }
    }

    /**
     * Moves the isSelected flag from the previous index to k, saves k, stores the list back in the
     * view model, saves the locale in preferences and sets selectedLocale so the matching tile is
     * highlighted, then notifies the listener. For example, with selectedIndex 2 and a tap on
     * index 0, element 2 is cleared, element 0 is set and selectedIndex becomes 0.
     */
    private fun selectLanguage(language: Language, k: Int) {
        if (selectedIndex != -1) {
            languageList[selectedIndex].isSelected = false
        }
        // A negative k sets no flag, but it is still stored as selectedIndex.
        if (k >= 0) {
            languageList[k].isSelected = true
        }
        selectedIndex = k
        langaugeViewModel.languages = languageList
        MainApp.getInstance().saveString("pref_selected_language_locale", language.locale)
        langaugeViewModel.selectedLocale = language.locale
        listener!!.onLanguageSelected(language, examId)
    }

    /**
     * Implemented by the host activity, which receives the chosen language together with this
     * fragment's examId.
     */
    interface OnBoardingLanguageSelectionListener {
        fun onLanguageSelected(language: Language, examId: String?)
    }

    companion object Factory {
        /**
         * Writes the arguments under the same keys that onCreate reads, so renaming a key means
         * changing both places.
         */
        fun newInstance(
            examId: String?,
            examType: Int,
            sourceScreen: String?,
            isDeepLinkEnabled: Boolean
        ): LanguageChooser {
            val fragment = LanguageChooser()
            val bundle = Bundle()
            bundle.putInt("in_ex_type", examType)
            bundle.putString("in_ex_id", examId)
            bundle.putString("source_screen", sourceScreen)
            bundle.putBoolean("deeplink_type", isDeepLinkEnabled)
            fragment.arguments = bundle
            return fragment
        }
    }

}
