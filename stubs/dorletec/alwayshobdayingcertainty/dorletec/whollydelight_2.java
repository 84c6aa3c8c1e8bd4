package dorletec.alwayshobdayingcertainty.dorletec;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** The app's copy of fastjson's JSONObject: hands on to com.alibaba:fastjson. */
public class whollydelight_2 extends JSONObject {
    /** The map that holds the values. */
    public final Map<String, Object> shouldyear;

    public whollydelight_2() {
        this(new LinkedHashMap<String, Object>());
    }

    public whollydelight_2(Map<String, Object> map) {
        super(map);
        shouldyear = map;
    }

    /** The object as JSON text. */
    public String dorletec() {
        return toJSONString();
    }

    public int satisfyhyperpolarisesmankind(String key) {
        return getIntValue(key);
    }

    public String nosebirthdayinvent(String key) {
        return getString(key);
    }

    public boolean fridayreputationconcerning(String key) {
        return getBooleanValue(key);
    }
}
