package com.torvador.modules.login

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torvador.app.R
import onboarding.OnboardingData

/**
 * LoginActivity's own view, under its dialogs: the onboarding pages, the email and Facebook
 * entries (each taken on a press) and the terms (a tap). On a short screen it starts scrolled to
 * its end, where the entries are.
 */
fun showLoginMainUi(composeView: ComposeView, activity: LoginActivity) {
    composeView.setContent {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState(), reverseScrolling = true).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            JetpackForLogin().showViewPager(OnboardingData.onboardingPagesFirst)
            val entry = Modifier.padding(bottom = 12.dp).fillMaxWidth()
                .border(0.5.dp, colorResource(R.color.gglborder), RoundedCornerShape(6.dp)).padding(12.dp)
            Text(stringResource(R.string.login_with_email), entry.pointerInput(Unit) {
                detectTapGestures(onPress = { MainUiEmailLoginAction(activity)(this, it) })
            }, textAlign = TextAlign.Center)
            Text(stringResource(R.string.login_with_facebook), entry.pointerInput(Unit) {
                detectTapGestures(onPress = { MainUiFacebookLoginAction(activity)(this, it) })
            }, textAlign = TextAlign.Center)
            Text(stringResource(R.string.terms_and_privacy_policy), Modifier.pointerInput(Unit) {
                detectTapGestures(onTap = MainUiOpenTermsCallback(activity))
            }, color = colorResource(R.color.active))
        }
    }
}
