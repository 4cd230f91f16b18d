/*
 * Inflates the report dialog's row layout, wraps it in a RadioOptionBinding, and binds two Issue
 * items in turn, checking the radio button's text and checked state after each one.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import app.binding2.RadioOptionBinding;
import com.torvador.app.R;
import model.Issue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A row of the live class's report dialog shows its issue's title and whether it is chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RadioOptionBindingTest {

    @Test
    public void showsTheIssueAndFollowsItsSelection() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.row_report_single_item, null, false);
        RadioOptionBinding binding = new RadioOptionBinding(null, root);

        binding.setItem(new Issue("Audio is not clear", true));
        // setItem only schedules the rebind. executePendingBindings applies it now, so the asserts
        // below see the new text and checked state.
        binding.executePendingBindings();
        assertEquals("Audio is not clear", binding.radioButton.getText().toString());
        assertTrue(binding.radioButton.isChecked());

        // Reusing the same binding proves that a new item replaces both values, with the checked
        // state going from true to false.
        binding.setItem(new Issue("Video is stuck", false));
        binding.executePendingBindings();
        assertEquals("Video is stuck", binding.radioButton.getText().toString());
        assertFalse(binding.radioButton.isChecked());
    }
}
