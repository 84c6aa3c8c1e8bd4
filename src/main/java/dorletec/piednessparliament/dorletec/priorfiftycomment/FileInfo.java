/*
 * Carries a file name, text content and directory for FileStore; the constructor copies the name
 * and content from Builder and resets directory to empty.
 */
package dorletec.piednessparliament.dorletec.priorfiftycomment;

public class FileInfo {
    public String directory = "";
    public String fileName = "";
    public String content = "";

    public FileInfo(Builder builder) {
        fileName = builder.fileName;
        content = builder.content;
        directory = "";
    }

    public static class Builder {
        public String fileName = "";
        public String content = "";
    }
}
