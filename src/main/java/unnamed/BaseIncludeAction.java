package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import ch.qos.logback.core.util.Loader;

import org.xml.sax.Attributes;

/**
 * Include element: opens the configuration named by its file, url or resource attribute and hands
 * its URL to handleInclude; a missing attribute or a failure to open goes to error.
 */
public abstract class BaseIncludeAction extends ConfigAction {
    @Override
    public void begin(InterpretationContext ec, String name, Attributes attributes) {
        String file = ec.subst(attributes.getValue("file"));
        String url = ec.subst(attributes.getValue("url"));
        String resource = ec.subst(attributes.getValue("resource"));
        try {
            URL u = file != null ? new File(file).toURI().toURL() : url != null ? new URL(url)
                    : resource != null ? Loader.getResourceBySelfClassLoader(resource) : null;
            if (u == null) {
                error("No file, url or resource found for [" + name + "] line " + getLineNumber(ec), null);
                return;
            }
            u.openStream().close();
            handleInclude(ec, u);
        } catch (IOException e) {
            error("Failed to open [" + (file != null ? file : url != null ? url : resource) + "]", e);
        }
    }

    @Override
    public void end(InterpretationContext ec, String name) {
    }

    public abstract void error(String errMsg, Exception ex);

    public abstract void handleInclude(InterpretationContext ec, URL url);
}
