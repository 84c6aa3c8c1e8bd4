/*
 * Declares a two-method contract in which each method maps a source object and a Class token to a
 * result of one fixed type.
 */
package dorletec.alwayshobdayingcertainty.dorletec.priorfiftycomment;

import dorletec.alwayshobdayingcertainty.dorletec.blanketinvitation.injuryprophetesses;
import dorletec.alwayshobdayingcertainty.dorletec.blanketinvitation.tropicalclarendonsemperor;
import dorletec.alwayshobdayingcertainty.dorletec.nosebirthdayinvent.giantsibshipsteenager;
import dorletec.alwayshobdayingcertainty.dorletec.nosebirthdayinvent.spertheshardokelip.hoddedhardscrabble;

public interface dorletec_2 {
    /**
     * Class is raw here, so any class token compiles without a type check.
     */
    tropicalclarendonsemperor alwayshobdayingcertainty(injuryprophetesses source, Class type);

    hoddedhardscrabble dorletec(giantsibshipsteenager source, Class type);
}
