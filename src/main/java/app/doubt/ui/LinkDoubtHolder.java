/*
 * Shows a doubt that carries a link. The parent classes fill the header, the answer preview and
 * the like row, and then bind adds the title and a link preview from the topic's OG data. Tapping
 * the preview opens the topic URL in another app, and tapping the title opens the doubt's detail
 * screen.
 */
package app.doubt.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.binding.DoubtFeedTextBinding;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;
import com.torvador.utils.ImageUrlUtils;

import app.model3.TopicListener;

import doubt.util.DoubtUtils;

public class LinkDoubtHolder extends DoubtAnswerHolder {

    public DoubtFeedTextBinding binding;

    public LinkDoubtHolder(BaseActivity activity, DoubtFeedTextBinding binding,
                           TopicListener listener, int listType) {
        super(activity, binding.getRoot(), listener,listType);
        this.binding = binding;
        // These bind to this class's own private handlers. DoubtAnswerHolder's same-named private
        // methods are separate and keep the clicks set in its constructor.
        binding.ogContainer.setOnClickListener(this::onOverflowClicked);
        this.binding.description.setOnClickListener(this::onAvatarClicked);
    }

    @Override public void bind(DoubtDataModel doubt, int position) {
        super.bind(doubt, position);
        binding.likeCommentShare.getRoot().setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(doubt.getTopicData().getTitle())) {
            binding.description.setText(doubt.getTopicData().getTitle());
            binding.description.setVisibility(View.VISIBLE);
        } else {
            binding.description.setVisibility(View.GONE);
        }
        // Without OG data the preview is hidden. The URL line shows only the domain that
        // DoubtUtils extracts, not the full URL.
        if(doubt.getTopicData().getOgData()!=null){
            binding.ogContainer.setVisibility(View.VISIBLE);
            binding.ogTitle.setText(doubt.getTopicData().getOgData().getTitle());
            binding.ogDescription.setText(doubt.getTopicData().getOgData().getDescription());
            binding.ogUrl.setText(DoubtUtils.extractDomain(doubt.getTopicData().getOgData().getUrl()));
            ImageUrlUtils.loadImage(doubt.getTopicData().getOgData().getImageUrl(),binding.ogThumb,2);
        }else{
            binding.ogContainer.setVisibility(View.GONE);
        }
    }

    private void onOverflowClicked(View view) {
        openLink();
    }

    private void onAvatarClicked(View view) {
        openDetail();
    }

    public void openLink() {
        if(!TextUtils.isEmpty(doubt.getTopicData().getUrl())){
            // normalizeScheme lowercases the scheme so intent matching works. The activity starts
            // only when some app resolves the intent, which avoids an ActivityNotFoundException.
            Intent openUrlIntent=new Intent(Intent.ACTION_VIEW, Uri.parse(doubt.getTopicData().getUrl()).normalizeScheme());
            if (openUrlIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(openUrlIntent);
            }
        }
    }
    public void openDetail() {
        DoubtUtils.openDoubtDetails(activity, doubt.getTopicData());
    }
}
