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

// Shared composable lambdas of the landscape handouts dialog: an empty slot, the delete confirmation message and the cancel / delete button labels.
object `ComposableSingletons$HandoutsLandscapeDialogKt` {

   /**
    * Only the guarded trace pair runs here, so this slot leaves the landscape dialog without
    * content in its place.
    */
   val landscapePlaceholderContent: Function2<g_2, Int, Unit> = b_2.c(1751935672, false, { composer: g_2, changed: Int ->
      if ((changed and 11) == 2 && composer.i()) {
         // This path is taken when the changed bits under mask 11 (bits 0, 1 and 3) are exactly 2
         // and composer.i() holds. Nothing is emitted then.
         composer.I()
      } else {
         if (ComposerKt.O()) {
            // This call and ComposerKt.Y below share the same ComposerKt.O() guard, so both run or
            // neither does. The key here must equal the one passed to b_2.c.
            ComposerKt.Z(1751935672, changed, -1, "com.torvador.modules.videos.recordedvideos.handouts.ui.ComposableSingletons\$HandoutsLandscapeDialogKt.lambda-1.<anonymous> (HandoutsLandscapeDialog.kt:143)")
         }

         if (ComposerKt.O()) {
            ComposerKt.Y()
         }
      }
   }) as Function2<g_2, Int, Unit>

   /**
    * This is the landscape confirmation message, built the same way as the portrait one. It is a
    * column with the are_you_sure_want_to_delete string, the modifier is wrapped by SizeKt.n, and
    * 14 is passed to s_2.d.
    */
   val landscapeMessageContent: Function2<g_2, Int, Unit> = b_2.c(1642517087, false, { composer: g_2, changed: Int ->
      if ((changed and 11) == 2 && composer.i()) {
         composer.I()
      } else {
         if (ComposerKt.O()) {
            ComposerKt.Z(1642517087, changed, -1, "com.torvador.modules.videos.recordedvideos.handouts.ui.ComposableSingletons\$HandoutsLandscapeDialogKt.lambda-2.<anonymous> (HandoutsLandscapeDialog.kt:405)")
         }

         val horizontalAlignment: a_2.b_2 = a_2.a.e()
         val modifier: e_2 = SizeKt.n(e_2.j0_3, 0.0f, 1, null)
         // The openings here (four z calls and composer.F()) are balanced by the four O calls and
         // composer.u() after the text. Keep both sides the same length when editing.
         composer.z(-483455358)
         val measurePolicy: w_2 = ColumnKt.a(Arrangement.a.h(), horizontalAlignment, composer, 48)
         composer.z(-1323940314)
         // These three values are read before the node exists and are written into it by the
         // Updater calls further down, in the same order.
         val density: f2.e_2 = composer.o(CompositionLocalsKt.d())
         val layoutDirection: LayoutDirection = composer.o(CompositionLocalsKt.i())
         val viewConfiguration: l1_2 = composer.o(CompositionLocalsKt.m())
         val companion: ComposeUiNode.Companion = ComposeUiNode.I
         val factory: Function0<ComposeUiNode> = companion.a()
         val materializer: Function3<z0_2<ComposeUiNode>, g_2, Int, Unit> = LayoutKt.b(modifier)
         // The node is created only after this check. If composer.j() is not a j0.e_2, f_2.c() is
         // called first.
         if (!((composer.j() is j0.e_2))) {
            f_2.c()
         }

         composer.F()
         // factory is used only when composer.f() is true. Otherwise composer.r() runs.
         if (composer.f()) {
            composer.p(factory)
         } else {
            composer.r()
         }

         composer.G()
         val updater: g_2 = Updater.a(composer)
         // These writes must stay between composer.G() and composer.c(), since the modifier's
         // materializer is invoked right after.
         Updater.c(updater, measurePolicy, companion.d())
         Updater.c(updater, density, companion.b())
         Updater.c(updater, layoutDirection, companion.c())
         Updater.c(updater, viewConfiguration, companion.f())
         composer.c()
         materializer.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
         composer.z(2058660585)
         composer.z(-1163856341)
         val columnScope: ColumnScopeInstance = ColumnScopeInstance.a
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
    * This is the landscape cancel label. With the o_2 scope as the first parameter, the skip test
    * becomes 81 against 16: 81 spans bits 0, 4 and 6, and only bit 4 set among them bypasses the
    * body.
    */
   val landscapeCancelButtonContent: Function3<o_2, g_2, Int, Unit> = b_2.c(-557127800, false, { buttonScope: o_2, composer: g_2, changed: Int ->
      if ((changed and 81) == 16 && composer.i()) {
         composer.I()
      } else {
         if (ComposerKt.O()) {
            ComposerKt.Z(-557127800, changed, -1, "com.torvador.modules.videos.recordedvideos.handouts.ui.ComposableSingletons\$HandoutsLandscapeDialogKt.lambda-3.<anonymous> (HandoutsLandscapeDialog.kt:452)")
         }

         val horizontalAlignment: a_2.b_2 = a_2.a.e()
         composer.z(-483455358)
         // Button labels take e_2.j0_3 unchanged, unlike the message, whose modifier goes through
         // SizeKt.n.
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
         // Locale.ROOT keeps the upper-cased label independent of the device locale. A Turkish
         // default, for instance, would turn a lowercase i into İ rather than I.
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
    * This is the landscape delete label. It is the same as the cancel label except for the delete
    * string and z0.a0_2.b.g() replacing z0.a0_2.b.a() in the text style.
    */
   val landscapeDeleteButtonContent: Function3<o_2, g_2, Int, Unit> = b_2.c(-317969423, false, { buttonScope: o_2, composer: g_2, changed: Int ->
      if ((changed and 81) == 16 && composer.i()) {
         composer.I()
      } else {
         if (ComposerKt.O()) {
            ComposerKt.Z(-317969423, changed, -1, "com.torvador.modules.videos.recordedvideos.handouts.ui.ComposableSingletons\$HandoutsLandscapeDialogKt.lambda-4.<anonymous> (HandoutsLandscapeDialog.kt:488)")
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
         // Upper-casing uses Locale.ROOT for the same reason as the cancel label, so both buttons
         // render consistently on every device.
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
