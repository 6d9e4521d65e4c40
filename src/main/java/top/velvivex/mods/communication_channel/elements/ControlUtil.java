/*
 * Turns a JSON string into a Control object using one Gson instance per ControlUtil.
 */
package top.velvivex.mods.communication_channel.elements;

import com.google.gson.Gson;

public class ControlUtil {
    private Gson gson = new Gson();

    public Control parseJson(String json) {
        return gson.fromJson(json, Control.class);
    }
}
