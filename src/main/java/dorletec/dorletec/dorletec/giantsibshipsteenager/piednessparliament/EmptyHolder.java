/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package dorletec.dorletec.dorletec.giantsibshipsteenager.piednessparliament;

public class EmptyHolder {}
