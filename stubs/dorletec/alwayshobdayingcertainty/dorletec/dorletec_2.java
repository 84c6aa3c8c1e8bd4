package dorletec.alwayshobdayingcertainty.dorletec;

import com.alibaba.fastjson.JSON;

/** The app's copy of fastjson's JSON: hands on to com.alibaba:fastjson. */
public class dorletec_2 {
    /** Parses a JSON object text. */
    public static whollydelight_2 piednessparliament(String text) {
        return new whollydelight_2(JSON.parseObject(text).getInnerMap());
    }
}
