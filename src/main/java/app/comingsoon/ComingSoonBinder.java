/*
 * Assigns a mapper and a use-case object directly onto public fields of a
 * ComingSoonSectionActivity, one static setter per field, with no checks.
 */
package app.comingsoon;

import com.torvador.feature.myContent.ui.comingsoonsection.ComingSoonSectionActivity;

import app.mapping.domain.LiveOrComingSoonMapper;

import usecase.MyContentUseCase;

public final class ComingSoonBinder {

    public static void setUiState(ComingSoonSectionActivity target, LiveOrComingSoonMapper value) {
        target.liveClassesPackageUIMapper = value;
    }

    public static void setCallback(ComingSoonSectionActivity target, MyContentUseCase value) {
        target.myContentUseCase = value;
    }
}
