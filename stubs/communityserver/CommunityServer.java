// Stand-in for the community server, in this process: it holds redeemable codes with their
// rewards and answers each claim from them. A code is claimed once; an unknown or spent code is an
// error.
package communityserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class CommunityServer {
    private static final Map<String, JSONArray> sCodes = new HashMap<String, JSONArray>();

    /** Makes a code redeemable for rewards, each {"name": ..., "value": ...}. */
    public static synchronized void addCode(String code, JSONArray rewards) {
        sCodes.put(code, rewards);
    }

    public static synchronized JSONObject handle(String path, JSONObject parameters) throws JSONException {
        if (!"redemption/claim".equals(path)) {
            throw new IllegalArgumentException("unknown request " + path);
        }
        String code = parameters.getString("code");
        JSONArray rewards = sCodes.remove(code);
        if (rewards == null) {
            throw new IllegalStateException("unknown or spent code " + code);
        }
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("timestamp", parameters.getLong("timestamp"));
        answer.put("items", rewards);
        return answer;
    }
}
