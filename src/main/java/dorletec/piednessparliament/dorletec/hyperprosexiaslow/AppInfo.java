package dorletec.piednessparliament.dorletec.hyperprosexiaslow;

/**
 * A Java crash record (CrashInfoCollector writes it, the uploaders read it back): thread,
 * app frame, first frame, exception type and message, crash time, run time, background, root,
 * Wi-Fi, memory, storage, SD card, SDK level, ABI, model, maker and Android release; every field
 * is a String and starts null.
 */
public class AppInfo {
    public String dorletec;
    public String alwayshobdayingcertainty;
    public String nosebirthdayinvent;
    public String hyperprosexiaslow;
    public String blanketinvitation;
    public String declarecontrastlane;
    public String regardclassification;
    public String whollydelight;
    public String giantsibshipsteenager;
    public String textbookproperly;
    public String shouldyear;
    public String spertheshardokelip;
    public String waitproduct;
    public String mildsichted;
    public String emphasishariolations;
    public String satisfyhyperpolarisesmankind;
    public String piednessparliament;
    public String fridayreputationconcerning;
}
