/*
 * Builds a bar-chart card from an inflated binding: a title, a subtitle, bars with labels and tip
 * labels, and an average marker line. init adds the inflated layout and sets a left margin on the
 * first bar and its label so that a group of three bar widths is centered on the screen. Bar
 * heights and the average line's position scale linearly against maxValue, so setMax must be
 * called before any progress setter.
 */
package com.torvador.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.binding.CompareCardBinding;

import com.torvador.app.R;
import com.torvador.utils.Utils;

public class TestAnalysisCompareCard extends LinearLayout {

    /**
     * Pixel height a bar reaches when its value equals maxValue.
     */
    public int maxBarHeight;
    /**
     * Divisor for every progress setter; it stays 0 until setMax is called, and a float divide by
     * 0 gives infinity or NaN, which the int casts turn into Integer.MAX_VALUE or 0.
     */
    public float maxValue;
    public CompareCardBinding binding;

    public TestAnalysisCompareCard(Context context) {
        super(context);
        init();
    }

    public TestAnalysisCompareCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TestAnalysisCompareCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        maxBarHeight = (int)Utils.getDimension(R.dimen.compareCardBarMaxHeight);
        // Inflated without a parent, so the root's layout params are assigned explicitly before
        // addView.
        binding = CompareCardBinding.inflate(LayoutInflater.from(getContext()));
        View root = binding.getRoot();
        float barWidth = Utils.getDimension(R.dimen.compareCardBarWidth);
        float gap = Utils.getDimension(R.dimen.compareCardBarGap);
        // Width of three bars plus the two gaps between them.
        float barsTotalWidth = barWidth * 3.0f + gap * 2;
        // Example: a 1080px screen with 100px bars and 50px gaps gives 400px in total and start =
        // (1080 - 400) / 2 = 340, which centers the group.
        int start = (int) ((Utils.getScreenWidth() - barsTotalWidth) / 2.0f);
        {
            View bar = root.findViewById(R.id.bar1);
            // These casts require bar1 to sit in a RelativeLayout and its label to sit in a
            // LinearLayout; any other parent type throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bar.getLayoutParams();
            params.leftMargin = start;
            bar.setLayoutParams(params);
        }
        {
            View bar = root.findViewById(R.id.bar1Label);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
            params.leftMargin = start;
            bar.setLayoutParams(params);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(params);
        addView(root);

        // Draw the average line with a software layer
        binding.averageLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Raises the average line's bottom margin on the same scale as the bars; the existing params
     * object is changed in place.
     */
    public void setAverageProgress(float value) {
        View averageTip = findViewById(R.id.averageLine);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)averageTip.getLayoutParams();
        float progress = value / maxValue;
        params.bottomMargin = (int)(progress * maxBarHeight);
    }

    public void setAverageTipLabel(String averageTipLabel) {
        {
            binding.averageTipLabel.setText(averageTipLabel);
        }
    }

    public void setBar1Label(String bar1Label) {
        {
            binding.bar1Label.setText(bar1Label);
        }
    }

    /**
     * Example: value 30 with maxValue 60 and maxBarHeight 200 gives a height of 100px.
     */
    public void setBar1Progress(float value) {
        View bar = findViewById(R.id.bar1);
        {
            float progress = value / maxValue;
            bar.getLayoutParams().height = (int) (progress * maxBarHeight);
        }
    }

    public void setBar1TipLabel(String bar1TipLabel) {
        {
            binding.bar1TipLabel.setText(bar1TipLabel);
        }
    }

    public void setBar2Label(String bar2Label) {
        {
            binding.bar2Label.setText(bar2Label);
        }
    }

    public void setBar2Progress(float value) {
        View bar = findViewById(R.id.bar2);
        {
            float progress = value / maxValue;
            bar.getLayoutParams().height = (int) (progress * maxBarHeight);
        }
    }

    public void setBar2TipLabel(String bar2TipLabel) {
        {
            binding.bar2TipLabel.setText(bar2TipLabel);
        }
    }

    public void setMax(float max) {
        this.maxValue = max;
    }

    public void setSubTitle(String subTitle) {
        {
            binding.subTitle.setText(subTitle);
        }
    }

    /**
     * Takes a string resource id, unlike the other text setters, which take strings.
     */
    public void setTitle(int titleId) {
        {
            binding.title.setText(titleId);
        }
    }
}
