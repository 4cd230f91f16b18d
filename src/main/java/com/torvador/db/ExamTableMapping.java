/*
 * Lists the content tables that have a companion exam table, with the model class each one is read
 * into. examTableName checks a table name against that map and, when it is present, builds the
 * exam table name by appending _exam; any other name makes it throw.
 */
package com.torvador.db;

import com.torvador.modules.appalert.model.AppAlertData;
import com.torvador.modules.article.model.ArticleData;
import com.torvador.modules.capsule.model.CapsuleData;
import com.torvador.modules.pelvazo.model.PelvaZoData;
import com.torvador.modules.jobalert.model.JobAlertData;
import com.torvador.modules.magazine.model.MagazineData;
import com.torvador.modules.quiz.list.model.QuizData;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExamTableMapping {

    /**
     * The map is filled in the initializer of an anonymous HashMap subclass and then wrapped
     * read-only, so later put calls on tableToModel throw UnsupportedOperationException. Both
     * t_p_child tables map to the same quiz model class.
     */
    public static final Map<String, Class> tableToModel = Collections.unmodifiableMap(
            new HashMap<String, Class>() {
                {
                    put("t_ca", PelvaZoData.class);
                    put("t_ja", JobAlertData.class);
                    put("t_cp_app_alert", AppAlertData.class);
                    put("t_article", ArticleData.class);
                    put("t_magazine", MagazineData.class);
                    put("t_capsule", CapsuleData.class);
                    put("t_test_series", QuizData.class);
                    put("t_youtube_videos_v2", YoutubeVideoData.class);
                    put("t_p_child_free", StorefrontQuizData.class);
                    put("t_p_child", StorefrontQuizData.class);
                }
            });

    public static String examTableName(String tableRef) {
        if (tableToModel.containsKey(tableRef)) {
            // For example, t_article gives t_article_exam; only the key is checked and the mapped
            // class is not used.
            return tableRef + "_exam";
        } else {
            // An unknown name fails with a NullPointerException whose message names the table,
            // instead of returning a derived name.
            throw new NullPointerException("Please Enter the entry for <" + tableRef + "> in DBConstants.SYNC_TABLE_EXAM_RELATION_TABLE_MAPPING");
        }
    }
}
