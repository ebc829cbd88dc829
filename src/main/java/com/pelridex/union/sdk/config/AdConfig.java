/*
 * Parses the remote configuration JSON into plain public-field objects: a list of sources for the
 * app and, per slot id, an ordered list of sources to try. Missing keys are tolerated and become
 * null or 0, but array entries must be objects. For example {"data":{"slots":[{"slotId":"a"}]}}
 * yields data.sources null and one slot "a" whose sources is null.
 */
package com.pelridex.union.sdk.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程广告配置：data.sources 给出各广告源的媒体ID，data.slots 给出每个广告位可用的广告源
 */
public final class AdConfig {
    public Data data;

    public static final class Data {
        public List<Source> sources;
        public List<SlotConfig> slots;
    }

    public static final class SlotConfig {
        public String slotId;
        public List<Source> sources;
    }

    public static final class Source {
        public String name;
        public String unitId;
        /**
         * optInt gives 0 when the key is missing or not numeric.
         */
        public int priority;
    }

    /**
     * Keys are the field names. A part that is absent stays null; an entry that is not an object
     * throws.
     */
    public static AdConfig parse(JSONObject json) throws JSONException {
        AdConfig config = new AdConfig();
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            config.data = new Data();
            config.data.sources = parseSources(data.optJSONArray("sources"));
            JSONArray slots = data.optJSONArray("slots");
            if (slots != null) {
                config.data.slots = new ArrayList<>();
                for (int i = 0; i < slots.length(); i++) {
                    // getJSONObject throws JSONException for a non-object entry, which aborts the
                    // whole parse.
                    JSONObject item = slots.getJSONObject(i);
                    SlotConfig slot = new SlotConfig();
                    // The null fallback makes a missing slotId null rather than a string.
                    slot.slotId = item.optString("slotId", null);
                    slot.sources = parseSources(item.optJSONArray("sources"));
                    config.data.slots.add(slot);
                }
            }
        }
        return config;
    }

    private static List<Source> parseSources(JSONArray array) throws JSONException {
        if (array == null) {
            // A missing array gives null while an empty one gives an empty list, so callers must
            // check for both.
            return null;
        }
        // Entries keep their JSON array order, which is the order the fallback handler tries them
        // in.
        List<Source> sources = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Source source = new Source();
            source.name = item.optString("name", null);
            source.unitId = item.optString("unitId", null);
            source.priority = item.optInt("priority");
            sources.add(source);
        }
        return sources;
    }
}
