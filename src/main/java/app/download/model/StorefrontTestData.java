/*
 * Pairs a test's metadata with its question lists keyed by id, storing the map as passed in.
 */
package app.download.model;

import com.torvador.app.UserData;
import com.torvador.modules.storefront.model.StorefrontQuestionList;

import java.util.Map;
import java.util.Set;

public class StorefrontTestData {
    private Map<String, StorefrontQuestionList> questionLists;
    private UserData.StorefrontTestMetadata metadata;

    public StorefrontTestData(UserData.StorefrontTestMetadata metadata, Map<String, StorefrontQuestionList> questionLists) {
        this.questionLists = questionLists;
        this.metadata = metadata;
    }

    public Set<String> getQuestionIds() {
        // Returns the map's key view, so it reflects later changes to the map and needs a non-null
        // map.
        return this.questionLists.keySet();
    }

    public Map<String, StorefrontQuestionList> getQuestionLists() {
        return this.questionLists;
    }

    public UserData.StorefrontTestMetadata getMetadata() {
        return this.metadata;
    }
}
