/*
 * Turns the server's last-message value into a short preview string. The value may be plain text,
 * a string holding JSON object text, or a JSON object. display unwraps a JSON-looking string once
 * by parsing and recursing, and for objects uses intValue and firstString to pick a type
 * placeholder or the first text field.
 */
package com.lk.chatlibrary.bean.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** 把服务器返回的消息内容转换成可展示的预览文本。 */
public final class FinalInformationText {
    private FinalInformationText() {
    }

    public static String display(JsonElement info) {
        if (info == null || info.isJsonNull()) {
            return null;
        }
        if (info.isJsonPrimitive()) {
            String content = info.getAsString();
            if (content == null) {
                return null;
            }
            String trimmed = content.trim();
            // Only text that starts with { and ends with } after trimming is parsed, and if
            // parsing fails the original untrimmed text is returned.
            if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
                try {
                    return display(new JsonParser().parse(trimmed));
                } catch (Exception ignore) {
                    return content;
                }
            }
            return content;
        }
        // JSON arrays fall through to null.
        if (!info.isJsonObject()) {
            return null;
        }

        JsonObject object = info.getAsJsonObject();
        // A missing, null or non-numeric type reads as 0 and takes the text path. For example,
        // {"type":3,"content":"x"} gives "[语音]", while {"msg":"hi"} gives "hi".
        int type = intValue(object, "type");
        String content = firstString(object, "content", "msg", "text", "message");
        // 2: image, 3: voice
        if (type == 2) {
            return "[图片]";
        }
        if (type == 3) {
            return "[语音]";
        }
        return content;
    }

    private static int intValue(JsonObject object, String name) {
        if (!object.has(name) || object.get(name).isJsonNull()) {
            return 0;
        }
        try {
            return object.get(name).getAsInt();
        } catch (Exception ignore) {
            return 0;
        }
    }

    /**
     * Tries the names in order and skips any whose value is an object or array. When no name gives
     * a usable value, the result is null.
     */
    private static String firstString(JsonObject object, String... names) {
        for (String name : names) {
            if (!object.has(name) || object.get(name).isJsonNull()) {
                continue;
            }
            JsonElement value = object.get(name);
            if (value.isJsonPrimitive()) {
                return value.getAsString();
            }
        }
        return null;
    }
}
