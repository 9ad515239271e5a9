// Stand-in for the game's GsonHelper: typed members of a JSON object.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    public static JsonObject m_13930_(JsonObject json, String member) {
        if (json.has(member) && json.get(member).isJsonObject()) return json.getAsJsonObject(member);
        // A member that is present but of another type also reports Missing here, where the game
        // names the type it found.
        throw new JsonSyntaxException("Missing " + member + ", expected to find a JsonObject");
    }

    public static JsonArray m_13933_(JsonObject json, String member) {
        if (json.has(member) && json.get(member).isJsonArray()) return json.getAsJsonArray(member);
        throw new JsonSyntaxException("Missing " + member + ", expected to find a JsonArray");
    }
}
