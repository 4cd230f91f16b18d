/*
 * Gson-mapped list of video solutions for one test mapping, with a base CDN URL and a list of
 * solution paths. getSolutionMapping groups the paths by the question id written in each file name
 * and pairs that grouping with the base URL. An entry that can't be parsed is reported to the
 * crash logger and skipped, and the remaining entries are still processed.
 */
package com.torvador.modules.storefront.model;

import android.util.Pair;

import app.logging.CrashLogger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StorefrontTestVideoSol implements Serializable {

    @SerializedName("mappingId")
    public String mappingId;

    @SerializedName("solutionList")
    public ArrayList<String> videoSolutionList;

    @SerializedName("url")
    public String baseCDNUrl;

    /**
     * The question id is the text between the last '/' and the last '.'. For example,
     * "sol/v2/17.mp4" gives 17, so "17.mp4" and "17.webm" land in the same set. A path with no '.'
     * is skipped silently. A non-integer name, a '/' after the last '.', or a null entry throws
     * and is logged. A null list gives an empty map.
     */
    public Pair<String, Map<Integer, Set<String>>> getSolutionMapping() {
        Map<Integer, Set<String>> solutionMap = new HashMap<>();
        List<String> uriList = getVideoSolutionList();
        if (uriList != null) {
            for (String uri : uriList) {
                try {
                    int lastIndexOf = uri.lastIndexOf(".");
                    if (lastIndexOf == -1) continue;
                    String strQueId = uri.substring(uri.lastIndexOf("/") + 1, lastIndexOf).trim();
                    int queId = Integer.parseInt(strQueId);
                    Set<String> quesVideoUrls = solutionMap.get(queId);
                    if (quesVideoUrls == null) {
                        quesVideoUrls = new HashSet<>();
                    }
                    quesVideoUrls.add(uri);
                    solutionMap.put(queId, quesVideoUrls);
                } catch (Throwable t) {
                    CrashLogger.getInstance().logError("VideoSol Url Mapping " + " mappingId : " + mappingId +
                            " , baseCDNUrl : " + baseCDNUrl + ", path :" + uri, t);
                }
            }
        }
        return new Pair<>(getBaseCDNUrl(), solutionMap);
    }

    public String getBaseCDNUrl() {
        return baseCDNUrl;
    }

    public ArrayList<String> getVideoSolutionList() {
        return videoSolutionList;
    }

    @Override
    public String toString() {
        return "StorefrontTestVideoSol{" +
                "videoSolutionList=" + videoSolutionList +
                '}';
    }
}
