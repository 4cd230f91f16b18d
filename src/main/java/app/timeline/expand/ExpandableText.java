/*
 * Shows a post's text in a TextView as a short prefix with a clickable expand label, or as the
 * full text followed by a clickable collapse label. ExpandableTextBuilder collects labels, prefix
 * length, colors, underline setting and the post, starting from defaults, and build copies them
 * into an ExpandableText. updateText is the entry point: its span calls expand, and expand's span
 * posts a call back to updateText, so the two alternate on each click. Each switch sets the post's
 * hasImage flag and installs LinkMovementMethod so the spans receive taps.
 */
package app.timeline.expand;

import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.torvador.app.MainApp;
import com.torvador.modules.timeline.model.PostData;

public class ExpandableText {
  public String collapseText;
  public String expandText;
  /**
   * Number of leading characters kept in the collapsed form. It is compared with the text's
   * character length, not with rendered lines.
   */
  public int maxLines;
  public PostData post;
  public int primaryColor;
  public int secondaryColor;
  public boolean underlined;

  public ExpandableText(ExpandableTextBuilder builder) {
    this.maxLines = builder.getMaxLines();
    builder.getMinLines();
    this.expandText = builder.getExpandText();
    this.collapseText = builder.getCollapseText();
    this.post = builder.getPost();
    this.primaryColor = builder.getPrimaryColor();
    this.secondaryColor = builder.getSecondaryColor();
    this.underlined = builder.isUnderlined();
    builder.isClickable();
  }

  /**
   * Lifts the line cap and appends collapseText. For example, "Hello" plus " less" gives "Hello
   * less" (length 10), and the span covers indices 5 to 10, only the suffix.
   */
  public void expand(final TextView view, final CharSequence sequence) {
    post.setHasImage(true);
    view.setMaxLines(Integer.MAX_VALUE);
    SpannableString text = SpannableString.valueOf(new SpannableStringBuilder(sequence).append
        (collapseText));
    text.setSpan(new ClickableSpan() {
          public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(ExpandableText.this.underlined);
            textPaint.setColor(ExpandableText.this.secondaryColor);
          }

          public void onClick(View widget) {
            // Defers updateText through a Handler on the current thread instead of calling it
            // inside onClick, so the text is replaced after this click handling returns.
            new Handler().post(new Runnable() {
              public void run() {
                updateText(view, sequence);
              }
            });
          }
        }, text.length() - collapseText.length()
            , text.length(), 33);
    view.setText(text);
    view.setMovementMethod(LinkMovementMethod.getInstance());
  }

  public void updateText(final TextView view, final CharSequence sequence) {
    post.setHasImage(false);
    // Null text, or text no longer than maxLines characters, is shown as it is with no label.
    // Otherwise, with the default 2 and "Hello", the prefix "He" plus "more" gives "Hemore", with
    // the span on indices 2 to 6.
    if (sequence == null || sequence.length() <= maxLines) {
      view.setText(sequence);
    } else if (sequence.length() <= maxLines) {
      view.setText(sequence);
    } else {
      SpannableString text = SpannableString.valueOf(new SpannableStringBuilder(sequence.subSequence(0,
          maxLines)).append(expandText));
      text.setSpan(new ClickableSpan() {
        public void updateDrawState(TextPaint textPaint) {
          super.updateDrawState(textPaint);
          textPaint.setUnderlineText(ExpandableText.this.underlined);
          textPaint.setColor(ExpandableText.this.primaryColor);
        }

        public void onClick(View widget) {
          expand(view, sequence);
        }
      }, text.length() - expandText.length(),
          text.length(), 33);
      view.setText(text);
      view.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }

  public static class ExpandableTextBuilder {
    public boolean clickable;
    public String collapseText;
    public String expandText;
    public int maxLines;
    public int minLines;
    public PostData post;
    public int primaryColor;
    public int secondaryColor;
    public boolean underlined;

    public ExpandableTextBuilder setLines(int maxLines, int minLines) {
      this.maxLines = maxLines;
      this.minLines = minLines;
      return this;
    }

    private int getMaxLines() {
      return maxLines;
    }

    private int getMinLines() {
      return minLines;
    }

    private String getExpandText() {
      return expandText;
    }

    private String getCollapseText() {
      return collapseText;
    }

    private PostData getPost() {
      return post;
    }

    private int getPrimaryColor() {
      return primaryColor;
    }

    private int getSecondaryColor() {
      return secondaryColor;
    }

    private boolean isUnderlined() {
      return underlined;
    }

    private boolean isClickable() {
      return clickable;
    }

    public ExpandableTextBuilder() {
      // Defaults: a two-character prefix, labels "more" and " less" (the leading space separates
      // the label from the full text), and no underline.
      maxLines = 2;
      minLines = 1;
      expandText = "more";
      collapseText = " less";
      // For a given app mode both colors resolve to the same string, because one test is == 1 and
      // the other != 1 with the strings swapped. The builder has no color setters.
      primaryColor = Color.parseColor(MainApp.getInstance().getAppMode() == 1 ? "#0787ef" :
          "#f57f18");
      secondaryColor = Color.parseColor(MainApp.getInstance().getAppMode() != 1 ? "#f57f18" :
          "#0787ef");
      underlined = false;
      clickable = false;
    }

    public ExpandableTextBuilder setExpandText(String expandText) {
      this.expandText = expandText;
      return this;
    }

    public ExpandableTextBuilder setCollapseText(String collapseText) {
      this.collapseText = collapseText;
      return this;
    }

    /**
     * Must be set before the text is shown, because both updateText and expand call setHasImage on
     * it.
     */
    public ExpandableTextBuilder setPost(PostData post) {
      this.post = post;
      return this;
    }

    public ExpandableTextBuilder setUnderlined(boolean underlined) {
      this.underlined = underlined;
      return this;
    }

    public ExpandableTextBuilder setClickable(boolean clickable) {
      this.clickable = clickable;
      return this;
    }

    public ExpandableText build() {
      return new ExpandableText(this);
    }
  }
}
