package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.l1_2
import androidx.compose.ui.unit.LayoutDirection
import com.torvador.app.R
import f2.s_2
import j0.f_2
import j0.g_2
import j0.z0_2
import n1.w_2
import t1.a0_2
import u0.a_2
import u0.e_2
import y1.i_2
import java.util.Locale
import a0.o_2
import q0.b_2

// Shared composable lambdas of the handouts dialog: an empty slot, the delete confirmation message and the cancel / delete button labels.
object `ComposableSingletons$HandoutsDialogKt` {

   /**
    * Apart from the paired trace calls, this body emits nothing, so this slot adds no visible
    * content to the dialog.
    */
   val lambda_1: Function2<g_2, Int, Unit> = b_2.c(-1233030084, false, { composer: g_2, changed: Int ->
      if ((changed and 11) == 2 && composer.i()) {
         // This path is reached when the changed bits masked by 11 (bits 0, 1 and 3) equal exactly
         // 2 and composer.i() is true. No content is emitted on it.
         composer.I()
      } else {
         // ComposerKt.Z here and ComposerKt.Y at the end sit behind the same ComposerKt.O() check,
         // so they run as a pair or not at all. The first argument repeats the key given to b_2.c.
         if (ComposerKt.O()) {
            ComposerKt.Z(-1233030084, changed, -1, "com.torvador.modules.videos.recordedvideos.handouts.ui.ComposableSingletons\$HandoutsDialogKt.lambda-1.<anonymous> (HandoutsDialog.kt:126)")
         }

         if (ComposerKt.O()) {
            ComposerKt.Y()
         }
      }
   }) as Function2<g_2, Int, Unit>

   /**
    * The confirmation message is a column holding the are_you_sure_want_to_delete string. Unlike
    * the button labels, its modifier goes through SizeKt.n and its text passes 14 to s_2.d, where
    * the labels pass 12.
    */
   val lambda_2: Function2<g_2, Int, Unit> = b_2.c(849168291, false, { composer: g_2, changed: Int ->
      if ((changed and 11) == 2 && composer.i()) {
         composer.I()
      } else {
         if (ComposerKt.O()) {
            ComposerKt.Z(849168291, changed, -1, "com.torvador.modules.videos.recordedvideos.handouts.ui.ComposableSingletons\$HandoutsDialogKt.lambda-2.<anonymous> (HandoutsDialog.kt:362)")
         }

         val horizontalAlignment: a_2.b_2 = a_2.a.e()
         val modifier: e_2 = SizeKt.n(e_2.j0_3, 0.0f, 1, null)
         // Four z calls and composer.F() come before the text, and four O calls with composer.u()
         // in the middle come after it. Adding or removing a step on one side needs the matching
         // step on the other.
         composer.z(-483455358)
         val measurePolicy: w_2 = ColumnKt.a(Arrangement.a.h(), horizontalAlignment, composer, 48)
         composer.z(-1323940314)
         // Density, layout direction and view configuration are read here, before the node is
         // built. The Updater calls below then write them in the same order.
         val density: f2.e_2 = composer.o(CompositionLocalsKt.d())
         val layoutDirection: LayoutDirection = composer.o(CompositionLocalsKt.i())
         val viewConfiguration: l1_2 = composer.o(CompositionLocalsKt.m())
         val companion: ComposeUiNode.Companion = ComposeUiNode.I
         val factory: Function0<ComposeUiNode> = companion.a()
         val materializer: Function3<z0_2<ComposeUiNode>, g_2, Int, Unit> = LayoutKt.b(modifier)
         // The node is built only after this type check. When composer.j() is not a j0.e_2,
         // f_2.c() runs first.
         if (!((composer.j() is j0.e_2))) {
            f_2.c()
         }

         composer.F()
         // factory is passed only on this branch. When composer.f() is false, composer.r() is
         // called instead.
         if (composer.f()) {
            composer.p(factory)
         } else {
            composer.r()
         }

         composer.G()
         val updater: g_2 = Updater.a(composer)
         // All four writes sit between composer.G() and composer.c(). The materializer for the
         // modifier runs only after them.
         Updater.c(updater, measurePolicy, companion.d())
         Updater.c(updater, density, companion.b())
         Updater.c(updater, layoutDirection, companion.c())
         Updater.c(updater, viewConfiguration, companion.f())
         composer.c()
         materializer.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
         composer.z(2058660585)
         composer.z(-1163856341)
         val columnScope: ColumnScopeInstance = ColumnScopeInstance.a
         // The message keeps the string's own casing, while both button labels are upper-cased.
         TextKt.b(
            r1.g_2.b(R.string.are_you_sure_want_to_delete, composer, 0),
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            null,
            a0_2(
               z0.a0_2.b.c(),
               s_2.d(14),
               null,
               null,
               null,
               i_2.b.a(),
               null,
               0L,
               null,
               null,
               null,
               0L,
               null,
               null,
               null,
               null,
               0L,
               null,
               262108,
               null
            ),
            composer,
            0,
            0,
            32766
         )
         composer.O()
         composer.O()
         composer.u()
         composer.O()
         composer.O()
         if (ComposerKt.O()) {
            ComposerKt.Y()
         }
      }
   }) as Function2<g_2, Int, Unit>

   /**
    * This is the cancel button label. Because the button scope o_2 comes first, the skip test is
    * mask 81 against 16, not 11 against 2. 81 covers bits 0, 4 and 6, and the body is bypassed
    * only when bit 4 alone of those is set.
    */
   val lambda_3: Function3<o_2, g_2, Int, Unit> = b_2.c(1259635980, false, { buttonScope: o_2, composer: g_2, changed: Int ->
      if ((changed and 81) == 16 && composer.i()) {
         composer.I()
      } else {
         if (ComposerKt.O()) {
            ComposerKt.Z(1259635980, changed, -1, "com.torvador.modules.videos.recordedvideos.handouts.ui.ComposableSingletons\$HandoutsDialogKt.lambda-3.<anonymous> (HandoutsDialog.kt:408)")
         }

         val horizontalAlignment: a_2.b_2 = a_2.a.e()
         composer.z(-483455358)
         // The button labels use plain e_2.j0_3 as the modifier, without the SizeKt.n wrapping the
         // message gets.
         val modifier: e_2.a_2 = e_2.j0_3
         val measurePolicy: w_2 = ColumnKt.a(Arrangement.a.h(), horizontalAlignment, composer, 48)
         composer.z(-1323940314)
         val density: f2.e_2 = composer.o(CompositionLocalsKt.d())
         val layoutDirection: LayoutDirection = composer.o(CompositionLocalsKt.i())
         val viewConfiguration: l1_2 = composer.o(CompositionLocalsKt.m())
         val companion: ComposeUiNode.Companion = ComposeUiNode.I
         val factory: Function0<ComposeUiNode> = companion.a()
         val materializer: Function3<z0_2<ComposeUiNode>, g_2, Int, Unit> = LayoutKt.b(modifier)
         if (!((composer.j() is j0.e_2))) {
            f_2.c()
         }

         composer.F()
         if (composer.f()) {
            composer.p(factory)
         } else {
            composer.r()
         }

         composer.G()
         val updater: g_2 = Updater.a(composer)
         Updater.c(updater, measurePolicy, companion.d())
         Updater.c(updater, density, companion.b())
         Updater.c(updater, layoutDirection, companion.c())
         Updater.c(updater, viewConfiguration, companion.f())
         composer.c()
         materializer.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
         composer.z(2058660585)
         composer.z(-1163856341)
         val columnScope: ColumnScopeInstance = ColumnScopeInstance.a
         // Locale.ROOT makes the upper-casing the same on every device. Under a Turkish default
         // locale, for example, a lowercase i would become a dotted capital İ instead of I.
         val text: String = r1.g_2.b(R.string.cancel, composer, 0).toUpperCase(Locale.ROOT)
         TextKt.b(
            text,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            null,
            a0_2(
               z0.a0_2.b.a(),
               s_2.d(12),
               null,
               null,
               null,
               i_2.b.b(),
               null,
               0L,
               null,
               null,
               null,
               0L,
               null,
               null,
               null,
               null,
               0L,
               null,
               262108,
               null
            ),
            composer,
            0,
            0,
            32766
         )
         composer.O()
         composer.O()
         composer.u()
         composer.O()
         composer.O()
         if (ComposerKt.O()) {
            ComposerKt.Y()
         }
      }
   }) as Function3<o_2, g_2, Int, Unit>

   /**
    * This is the delete button label. It matches lambda_3 except for the delete string and
    * z0.a0_2.b.g() in place of z0.a0_2.b.a() in the text style.
    */
   val lambda_4: Function3<o_2, g_2, Int, Unit> = b_2.c(-1454227019, false, { buttonScope: o_2, composer: g_2, changed: Int ->
      if ((changed and 81) == 16 && composer.i()) {
         composer.I()
      } else {
         if (ComposerKt.O()) {
            ComposerKt.Z(-1454227019, changed, -1, "com.torvador.modules.videos.recordedvideos.handouts.ui.ComposableSingletons\$HandoutsDialogKt.lambda-4.<anonymous> (HandoutsDialog.kt:444)")
         }

         val horizontalAlignment: a_2.b_2 = a_2.a.e()
         composer.z(-483455358)
         val modifier: e_2.a_2 = e_2.j0_3
         val measurePolicy: w_2 = ColumnKt.a(Arrangement.a.h(), horizontalAlignment, composer, 48)
         composer.z(-1323940314)
         val density: f2.e_2 = composer.o(CompositionLocalsKt.d())
         val layoutDirection: LayoutDirection = composer.o(CompositionLocalsKt.i())
         val viewConfiguration: l1_2 = composer.o(CompositionLocalsKt.m())
         val companion: ComposeUiNode.Companion = ComposeUiNode.I
         val factory: Function0<ComposeUiNode> = companion.a()
         val materializer: Function3<z0_2<ComposeUiNode>, g_2, Int, Unit> = LayoutKt.b(modifier)
         if (!((composer.j() is j0.e_2))) {
            f_2.c()
         }

         composer.F()
         if (composer.f()) {
            composer.p(factory)
         } else {
            composer.r()
         }

         composer.G()
         val updater: g_2 = Updater.a(composer)
         Updater.c(updater, measurePolicy, companion.d())
         Updater.c(updater, density, companion.b())
         Updater.c(updater, layoutDirection, companion.c())
         Updater.c(updater, viewConfiguration, companion.f())
         composer.c()
         materializer.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
         composer.z(2058660585)
         composer.z(-1163856341)
         val columnScope: ColumnScopeInstance = ColumnScopeInstance.a
         val text: String = r1.g_2.b(R.string.delete, composer, 0).toUpperCase(Locale.ROOT)
         TextKt.b(
            text,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            null,
            a0_2(
               z0.a0_2.b.g(),
               s_2.d(12),
               null,
               null,
               null,
               i_2.b.b(),
               null,
               0L,
               null,
               null,
               null,
               0L,
               null,
               null,
               null,
               null,
               0L,
               null,
               262108,
               null
            ),
            composer,
            0,
            0,
            32766
         )
         composer.O()
         composer.O()
         composer.u()
         composer.O()
         composer.O()
         if (ComposerKt.O()) {
            ComposerKt.Y()
         }
      }
   }) as Function3<o_2, g_2, Int, Unit>
}
