package dorletec.dorletec.dorletec.giantsibshipsteenager;

import dorletec.alwayshobdayingcertainty.dorletec.whollydelight_2;

/** A channel SDK: reads the game's data fields for its reports. */
public interface dorletec_2 {
    String callForString(whollydelight_2 player, String method);

    int callForInt(whollydelight_2 player, String method);
}
