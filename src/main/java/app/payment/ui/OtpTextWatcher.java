/*
 * Runs a row of four OTP boxes: one watcher is attached to each OtpEditText, and the box's tag "1"
 * to "4" marks its slot. After each edit it keeps one character per box, moves focus right after a
 * digit and left after the box is cleared, and enables the proceed button. beforeTextChanged
 * records where the edit lands so afterTextChanged can tell which of two characters is new.
 * onTextChanged, which Android calls before afterTextChanged, reports every non-empty change to
 * the listener and closes the keyboard when the box tag matches position 3 or 4.
 */
package app.payment.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;
import com.payumoney.sdkui.ui.widgets.CustomDrawableTextView;
import com.payumoney.sdkui.ui.widgets.OtpEditText;

public class OtpTextWatcher implements TextWatcher {

    public interface OtpFilledListener {
        void onTextEntered();
    }

    public final OtpEditText otpField;
    public       CustomDrawableTextView       nextButton;
    public       OtpFilledListener callback;
    public final Activity    activity;
    /**
     * Compared with the box's tag in onTextChanged to decide when to drop focus and hide the
     * keyboard.
     */
    public final int         position;

    /**
     * Set in beforeTextChanged and read in afterTextChanged when a box holds two characters: true
     * keeps the second character, false keeps the first.
     */
    public boolean deleting = false;

    public OtpTextWatcher(final OtpEditText etOtpLeft,
                          final CustomDrawableTextView btnProceed,
                          Activity activity,
                          int position,
                          OtpFilledListener callback) {
        this.otpField  = etOtpLeft;
        this.nextButton = btnProceed;
        this.activity   = activity;
        this.position   = position;
        this.callback   = callback;
    }

    /**
     * Turning focusability off drops the view's focus, and turning it back on lets the box be
     * focused again on a later tap.
     */
    public final void  refreshFocus(OtpEditText view) {
        view.setFocusableInTouchMode(false);
        view.setFocusable(false);
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);

    }




    @Override
    public void afterTextChanged(Editable s) {

        // The activity must be a PayUmoneyActivity or this cast throws. When k3() is true the edit
        // only calls l3(false), with no trimming or focus moves.
        if (((PayUmoneyActivity)activity).k3()) {
            ((PayUmoneyActivity)activity).l3(false);

        }else {
            // A first digit in a box enables the proceed button at full opacity. Boxes 1 to 3 then
            // pass focus to the right, and box 4 keeps it.
            if (!TextUtils.isEmpty(s) && s.length() == 1) {
                nextButton.setEnabled(true);
                nextButton.getBackground().setAlpha(255);
                // Every box needs a non-null tag. A tag outside "1" to "4" leaves pos at -1, so
                // nothing moves.
                String tag = otpField.getTag().toString();
                View next;
                int  pos = -1;
                switch (tag) {
                    case "1":
                        pos = 0;
                        break;
                    case "2":
                        pos = 1;
                        break;
                    case "3":
                        pos = 2;
                        break;
                    case "4":
                        pos = 3;
                        break;

                    default:
                        break;
                }

                switch (pos) {
                    case 0:
                    case 1:
                    case 2:
                        next = otpField.focusSearch(View.FOCUS_RIGHT);
                        if (next != null) {
                            next.requestFocus();

                        }

                }


            }else if (!TextUtils.isEmpty(s) && s.length()==2) {


                String fieldEnum = otpField.getTag().toString();
                View next;
                int  pos = -1;
                switch (fieldEnum) {
                    case "1":
                        pos = 0;
                        break;
                    case "2":
                        pos = 1;
                        break;
                    case "3":
                        pos = 2;
                        break;
                    case "4":
                        pos = 3;
                        break;

                    default:
                        break;
                }

                switch (pos) {
                    case 0:
                    case 1:
                    case 2:{

                        // The watcher is detached around setText so the trimming edit does not
                        // re-enter afterTextChanged. It is re-attached at the end of the case.
                        otpField.removeTextChangedListener(this);

                        if (deleting) {

                            otpField.setText(s.toString().substring(1));
                        } else {

                            otpField.setText(s.toString().substring(0,1));
                        }

                        next = otpField.focusSearch(View.FOCUS_RIGHT);

                        // Focus only moves to another OtpEditText. The cursor goes to its end so
                        // the next keystroke lands after any digit already there.
                        if( next != null &&  next instanceof OtpEditText) {
                            EditText nextt = (OtpEditText) next;
                            next.setClickable(true);
                            next.requestFocus();

                            nextt.setSelection(nextt.getText().length());
                        }

                        otpField.addTextChangedListener(this);



                    }
                    break;


                    // Box 4 has no box to its right, so it only trims to one character and puts
                    // the cursor at the end.
                    case 3:{


                        otpField.removeTextChangedListener(this);

                        if (!deleting) {
                            otpField.setText(s.toString().substring(0,1));
                        } else {
                            otpField.setText(s.toString().substring(1));
                        }

                        otpField.setSelection(otpField.getText().length());
                        otpField.addTextChangedListener(this);


                    }
                    break;




                }
            }
            else if (TextUtils.isEmpty(s)) {

                // Clearing a box moves focus back one box. Box 1 has no mapping here, so clearing
                // it moves nothing.
                String fieldEnum = otpField.getTag().toString();
                View previous;
                int  pos = -1;
                switch (fieldEnum) {
                    case "2":
                        pos = 0;
                        break;
                    case "3":
                        pos = 1;
                        break;
                    case "4":
                        pos = 2;
                        break;

                    default:
                        break;
                }

                switch (pos) {
                    case 0:
                    case 1:
                    case 2:
                        previous =otpField.focusSearch(View.FOCUS_LEFT);
                        if (previous != null && previous instanceof OtpEditText) {
                            EditText previousOtp =(OtpEditText) previous;
                            previous.requestFocus();
                            previousOtp.setSelection(previousOtp.getText().length());
                        }

                        // Runs for boxes 2 to 4 even when no OtpEditText is found to the left.
                        otpField.setClickable(true);



                }
            }
        }
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        // Example: a box holds "5" with the cursor at its end and the user types "7". This call
        // gets start=1 and after=1, so deleting is true; the text becomes "57", and
        // afterTextChanged keeps substring(1), which is "7". Typing before the "5" gives start=0,
        // so "75" is cut to "7".
        deleting = start == 1 && after == 1;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text calls the listener, including a two-character state that
        // afterTextChanged trims later. callback must be non-null.
        if (!TextUtils.isEmpty(s)) {
            callback.onTextEntered();
            // When the box whose tag equals position gets text, focus is dropped from it and the
            // soft keyboard is closed.
            if (position ==3  && otpField.getTag().toString().equals("3")) {
                refreshFocus(otpField);
                KeyboardUtils.hideKeyboard(activity, otpField.getWindowToken());
            }else if (position ==4 && otpField.getTag().toString().equals("4")) {
                refreshFocus(otpField);
                KeyboardUtils.hideKeyboard(activity, otpField.getWindowToken());
            }


        }


    }
}
