/*
 * Merges library manifests into an app manifest. It reads the output path, app manifest and app
 * package from the first three arguments, then each library manifest after them, and writes the
 * result as indented XML. Permissions are added only if their name is new. Each library's queries
 * block is always added. Application components are appended whole when new; otherwise their
 * children are merged into the app's component. Imported copies get relative names resolved
 * against the library's package. One last clean pass over the whole tree fills ${applicationId}
 * and removes tools attributes, so it must run after every library is imported.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A minimal manifest merger for the build: adds each library's permissions, queries and
 * application components to the app's manifest, merging components of the same name child by
 * child, replaces ${applicationId} and drops tools:* attributes.
 * Usage: java MergeManifests.java OUT APP_MANIFEST APP_PACKAGE LIBRARY_MANIFEST...
 */
public class MergeManifests {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final String TOOLS = "http://schemas.android.com/tools";

    public static void main(String[] args) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is required: without it getAttributeNS and getNamespaceURI find
        // nothing, so names would read as empty and tools attributes would survive.
        factory.setNamespaceAware(true);
        Document app = factory.newDocumentBuilder().parse(new File(args[1]));
        String appPackage = args[2];
        Element appRoot = app.getDocumentElement();
        // The app manifest must have an application element; child throws otherwise, and every
        // insertBefore below uses it as the anchor.
        Element application = child(appRoot, "application");
        for (int i = 3; i < args.length; i++) {
            Element lib = factory.newDocumentBuilder().parse(new File(args[i])).getDocumentElement();
            String libPackage = lib.getAttribute("package");
            for (Element e : children(lib)) {
                switch (e.getTagName()) {
                    case "uses-permission", "permission" -> {
                        // Permissions are deduplicated by their resolved name, so a library
                        // requesting a permission the app already declares adds nothing.
                        if (findByName(appRoot, e.getTagName(), name(e, libPackage)) == null) {
                            // Inserting before application keeps top-level entries ahead of it, in
                            // library order.
                            appRoot.insertBefore(importNode(app, e, libPackage), application);
                        }
                    }
                    case "queries" -> appRoot.insertBefore(importNode(app, e, libPackage), application);
                    case "application" -> {
                        for (Element component : children(e)) {
                            Element existing = findByName(application, component.getTagName(), name(component, libPackage));
                            if (existing == null) {
                                application.appendChild(importNode(app, component, libPackage));
                            } else {
                                for (Element sub : children(component)) {
                                    String subName = sub.getAttributeNS(ANDROID, "name");
                                    // Children without a name, such as intent filters, are always
                                    // appended, so merging the same component twice repeats them.
                                    // Named children are added only when the existing component
                                    // lacks them.
                                    if (subName.isEmpty() || findByName(existing, sub.getTagName(), subName) == null) {
                                        existing.appendChild(importNode(app, sub, libPackage));
                                    }
                                }
                            }
                        }
                    }
                    default -> { }
                }
            }
        }
        // Passing appPackage as both arguments fills ${applicationId} everywhere, imported nodes
        // included, and resolves the app's own ".Name" values. Imported names already carry their
        // package, so they no longer start with a dot and are left alone.
        clean(appRoot, appPackage, appPackage);
        var transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(app), new StreamResult(new File(args[0])));
    }

    static Element importNode(Document app, Element e, String libPackage) {
        // A node from another Document cannot be appended directly. importNode makes a deep copy
        // owned by app. Its null appPackage leaves placeholders for the final pass.
        Element copy = (Element) app.importNode(e, true);
        clean(copy, null, libPackage);
        return copy;
    }

    /** Drops tools:* attributes, fills ${applicationId} and resolves ".Name" class names. */
    static void clean(Element e, String appPackage, String ownPackage) {
        NamedNodeMap attributes = e.getAttributes();
        // Attributes are collected and removed after the loop because the NamedNodeMap is live:
        // removing while indexing would shift later attributes down and skip some.
        List<Attr> drop = new ArrayList<>();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr a = (Attr) attributes.item(i);
            // The xmlns:tools declaration goes as well, so no unused namespace is left once
            // tools:* attributes are gone.
            if (TOOLS.equals(a.getNamespaceURI()) || "xmlns:tools".equals(a.getName())) {
                drop.add(a);
            } else if (appPackage != null) {
                a.setValue(a.getValue().replace("${applicationId}", appPackage));
            }
        }
        drop.forEach(e::removeAttributeNode);
        // Example: with ownPackage "com.lib", android:name ".SyncService" becomes
        // "com.lib.SyncService". Permission names are excluded from this rewrite.
        if (e.hasAttributeNS(ANDROID, "name") && e.getAttributeNS(ANDROID, "name").startsWith(".")
                && !e.getTagName().equals("uses-permission")) {
            // Setting the same namespace and local name replaces the existing attribute rather
            // than adding a second one.
            e.setAttributeNS(ANDROID, "android:name", ownPackage + e.getAttributeNS(ANDROID, "name"));
        }
        for (Element c : children(e)) clean(c, appPackage, ownPackage);
    }

    static String name(Element e, String ownPackage) {
        String n = e.getAttributeNS(ANDROID, "name");
        // Resolves the name the same way clean will, so lookups compare names in their final form;
        // a missing attribute yields "".
        return n.startsWith(".") ? ownPackage + n : n;
    }

    static Element findByName(Element parent, String tag, String name) {
        for (Element c : children(parent)) {
            // getAttributeNS returns "" for a missing name, so an element without one can match
            // only an empty search name.
            if (c.getTagName().equals(tag) && name.equals(c.getAttributeNS(ANDROID, "name"))) return c;
        }
        return null;
    }

    static Element child(Element parent, String tag) {
        for (Element c : children(parent)) if (c.getTagName().equals(tag)) return c;
        throw new IllegalStateException("no <" + tag + ">");
    }

    /**
     * Returns a fresh list of element children only, skipping text and comments. Callers can
     * therefore append to the parent while looping without disturbing the iteration.
     */
    static List<Element> children(Element parent) {
        List<Element> out = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element el) out.add(el);
        }
        return out;
    }
}
