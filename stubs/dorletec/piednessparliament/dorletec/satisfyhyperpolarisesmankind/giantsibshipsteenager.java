package dorletec.piednessparliament.dorletec.satisfyhyperpolarisesmankind;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

/** The app's copy of Gson: hands on to com.google.code.gson. */
public class giantsibshipsteenager {
    private final Gson gson = new Gson();

    public JsonWriter whollydelight(Writer writer) throws IOException {
        return gson.newJsonWriter(writer);
    }

    /** Writes obj as JSON to writer. */
    public void piednessparliament(Object obj, Type type, JsonWriter writer) throws IOException {
        try {
            gson.toJson(obj, type, writer);
        } catch (JsonIOException e) {
            throw new satisfyhyperpolarisesmankind(new IOException(e));
        }
    }

    /** Reads an object of type from JSON text; null for null or empty text. */
    public <T> T alwayshobdayingcertainty(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new lanternpropinesclassical(e);
        }
    }
}
