package dorletec.piednessparliament.dorletec.blanketinvitation;

/** Told when an upload failed, with the tries it had. */
public interface regardclassification_2 {
    void dorletec(int tries);
}
