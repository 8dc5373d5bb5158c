/*
 * Builds, writes, reads and queries XML documents with dom4j. newDocument and createRootElement
 * share one static DocumentFactory; the add methods then fill the tree, and saveToFile or
 * toXmlString render it as pretty-printed UTF-8. Reading goes through newSaxReader, after which
 * the select methods run an XPath and walk the matched elements, their children or their
 * attributes. They copy trimmed text into beans, maps or lists. The map-producing methods can
 * translate values through objMap rules applied by putElementValue and putAttributeValue.
 */
package org.valdevan.xml;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.valdevan.bean.BeanPropertyUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

/**
 * XML解析XML处理工具类,使用dom4j实现
 *
 */
public class XmlUtils {
    /**
     * The single factory instance is assigned once when the class loads and creates both the
     * documents and their root elements.
     */
    private static DocumentFactory documentFactory = null;

    static {
        documentFactory = DocumentFactory.getInstance();
    }

    private XmlUtils() {

    }

    /**
     * 新建Document
     */
    public static Document newDocument() {
        return documentFactory.createDocument();
    }

    /**
     * 增加根xml节点
     *
     * @param xmlDoc  the doc
     * @param rootTag the root tag
     * @return Element
     */
    public static Element createRootElement(Document xmlDoc, String rootTag) {
        Element root = documentFactory.createElement(rootTag);
        // The new element becomes the document's root, and the caller hangs children under the
        // returned element.
        xmlDoc.setRootElement(root);
        return root;
    }

    /**
     * 增加孩子节点
     *
     * @param element the element
     * @param children the children
     * @return Element
     */
    public static Element addChildElement(Element element, String children) {
        // addElement both creates the child and attaches it to element, so the returned element is
        // already part of the tree.
        Element element2 = element.addElement(children);
        return element2;
    }

    /**
     * Add Attributes.
     *
     * @param element the element
     * @param attrs   the attrs
     */
    public static void addAttributes(Element element, Map<?, ?> attrs) {
        // Values are looked up by the key itself, and the key's string form is the attribute name.
        final Object[] keys = attrs.keySet().toArray();
        for (Object key : keys) {
            // ObjectUtils.toString turns a null key or value into "", so a null value becomes an
            // empty attribute instead of being dropped.
            element.addAttribute(ObjectUtils.toString(key), ObjectUtils.toString(attrs.get(key)));
        }
    }

    /**
     * Append Text.
     *
     * @param element the element
     * @param str     the str
     */
    public static void addText(Element element, String str) {
        element.addText(str);
    }


    /**
     * Add CDATA.
     *
     * @param element the element
     * @param str     the str
     */
    public static void addCdata(Element element, String str) {
        // Unlike addText, whose characters are escaped on output, this content is written inside a
        // CDATA section.
        element.addCDATA(str);
    }

    /**
     * Add DOCTYPE declaration.
     *
     * @param xmlDoc   the XML doc
     * @param elemName the element name
     * @param pubId    the public id
     * @param sysId    the system id
     */
    public static void addDocType(Document xmlDoc, String elemName, String pubId, String sysId) {
        xmlDoc.addDocType(elemName, pubId, sysId);
    }

    /**
     * 渲染到文件
     *
     * @return whether the file was written
     */
    public static boolean saveToFile(Document doc, File file) {
        // Failures are printed, not thrown; the result tells whether the file was written. The
        // writer encodes with the format's UTF-8 setting, matching the
        // declaration it writes.
        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding("UTF-8");
        XMLWriter writer = null;
        OutputStream out = null;
        boolean saved = false;
        try {
            // FileOutputStream creates or truncates the file, and saved turns true only after the
            // whole document has been written.
            out = new FileOutputStream(file);
            writer = new XMLWriter(out, format);
            writer.write(doc);
            saved = true;
            System.out.println("创建文件" + file.getName() + "成功...");
        } catch (UnsupportedEncodingException e) {
            System.out.println("创建文件" + file.getName() + "失败...");
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            System.out.println("创建文件" + file.getName() + "失败...");
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("创建文件" + file.getName() + "失败...");
            e.printStackTrace();
        } finally {
            // Closing sits in finally so the stream is released after a failed write as well.
            try {
                if (out != null) {
                    out.close();
                }
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return saved;
    }

    /**
     * 渲染到字符串
     *
     * @return string;
     */
    public static String toXmlString(Document doc) {
        // Stays null, and null is returned, when serialization throws.
        String xmlString = null;
        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding("UTF-8");
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        XMLWriter writer = null;
        try {
            writer = new XMLWriter(outStream, format);
            writer.write(doc);
            // The bytes are decoded with the same UTF-8 the writer encoded them in, so non-ASCII
            // text survives the round trip.
            xmlString = outStream.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                outStream.close();
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return xmlString;
    }

    public static Document readDocumentFromFile(File file) throws DocumentException {
        // Both readers take their parser from newSaxReader, so external entities are handled the
        // same way for files and streams; parse errors surface as DocumentException.
        SAXReader xmlReader = newSaxReader();
        Document document = xmlReader.read(file);
        return document;
    }

    public static Document readDocumentFromStream(InputStream in) throws DocumentException {
        SAXReader xmlReader = newSaxReader();
        Document document = xmlReader.read(in);
        return document;
    }

    /**
     * Creates a reader that does not resolve external entities.
     */
    private static SAXReader newSaxReader() {
        SAXReader xmlReader = new SAXReader();
        try {
            // The first two features stop general and parameter entities that refer outside the
            // document from being read, and the third stops a non-validating parse from fetching
            // an external DTD; all three must be set before read is called.
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            // the underlying parser does not support these features
        }
        return xmlReader;
    }

    /**
     * Select the trimmed text of the last node matching the path.
     *
     * @param document the document
     * @param xPath    the x path
     * @return the text, or null when nothing matches
     */
    public static String selectText(Document document, String xPath) {
        // Each result is cast to Element, so the XPath is expected to select elements.
        List<Element> list = (List) document.selectNodes(xPath);
        String nodeValue = null;
        // Each match overwrites nodeValue, so with three matching elements only the third one's
        // trimmed text is returned.
        for (Element element : list) {
            nodeValue = element.getTextTrim();
        }
        return nodeValue;
    }

    /**
     * Parse XML data and organize it in an bean
     *
     * @return T
     */
    public static <T> T populateBean(Document document, String xPath, T tbean) {
        // For each matched element, every direct child supplies a property name (its tag) and a
        // value (its trimmed text). The same bean receives all of them, so a name found under two
        // matched elements ends with the later value; <user><name> a </name></user> at "/user"
        // passes "name" and "a".
        List<?> slist = document.selectNodes(xPath);
        for (Object obj : slist) {
            Element element = (Element) obj;
            List<?> list = element.elements();
            for (Object o : list) {
                Element e = (Element) o;
                BeanPropertyUtils.setBeanProperty(tbean, e.getName(), e.getTextTrim());
            }
        }
        return tbean;
    }

    /**
     * Parse XML data and organize it in a map
     *
     * @param document  the document
     * @param xPath     the x path
     * @param selection selected child nodes to put into map
     * @param objMap    value mappings in the form name@from:to;from:to
     * @return Map map
     */
    public static Map<String, Object> selectToMap(Document document, String xPath, String[] selection, String[] objMap) {
        // One map collects the children of all matched elements, so a child name that appears
        // twice keeps the later value; a null selection takes every child, otherwise only children
        // whose tag is listed.
        Map<String, Object> dynaBean = new HashMap<String, Object>();
        List<?> slist = document.selectNodes(xPath);
        for (Object obj : slist) {
            Element element = (Element) obj;
            List<?> list = element.elements();
            for (Object o : list) {
                Element e = (Element) o;
                if (selection == null) {
                    putElementValue(objMap, e, dynaBean);
                } else {
                    if (ArrayUtils.contains(selection, e.getName())) {
                        putElementValue(objMap, e, dynaBean);
                    }
                }

            }
        }
        return dynaBean;
    }


    @SuppressWarnings("unchecked")
    public static <T> List<T> selectBeans(Document document, String xPath, String selection, Class<T> tClass)
            throws InstantiationException, IllegalAccessException {
        List<T> resultList = new ArrayList<T>();
        List<?> slist = document.selectNodes(xPath);
        for (Object obj : slist) {
            Element element = (Element) obj;
            // Only children named selection are read, and each becomes a new instance from
            // tClass's no-argument constructor; for "/root/users" with selection "user", three
            // user elements give three beans whose grandchild tags set their properties.
            List<?> list = element.elements(selection);
            for (Object obj2 : list) {
                Element e = (Element) obj2;
                List<Element> list2 = e.elements();
                T bean = tClass.newInstance();
                for (Element e2 : list2) {
                    BeanPropertyUtils.setBeanProperty(bean, e2.getName(), e2.getTextTrim());
                }
                resultList.add(bean);
            }
        }
        return resultList;
    }

    /**
     * Select all elment between an xPath in List of Map<String,Object> data structure
     *
     * @param document   the document
     * @param xPath      the x path
     * @param selection  name of the child elements to read
     * @param selection2 selected child nodes to put into map
     * @param objMap     value mappings in the form name@from:to;from:to
     * @return List list
     * @throws InstantiationException the instantiation exception
     * @throws IllegalAccessException the illegal access exception
     */
    public static List<Map<String, Object>> selectToMapList(Document document, String xPath, String selection, String[] selection2
            , String[] objMap) throws InstantiationException, IllegalAccessException {
        // Same walk as selectBeans, but each selected child becomes its own HashMap of grandchild
        // tag to trimmed or mapped text, filtered by selection2 when it is not null.
        List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
        List<?> slist = document.selectNodes(xPath);
        for (Object obj : slist) {
            Element element = (Element) obj;
            List<?> list = element.elements(selection);
            for (Object o : list) {
                Element e = (Element) o;
                List<?> list2 = e.elements();
                Map<String, Object> dynaBean = new HashMap<String, Object>();
                for (Object e2 : list2) {
                    if (selection2 == null) {
                        putElementValue(objMap, (Element) e2, dynaBean);
                    } else {
                        if (ArrayUtils.contains(selection2, ((Element) e2).getName())) {
                            putElementValue(objMap, (Element) e2, dynaBean);
                        }
                    }
                }
                resultList.add(dynaBean);
            }
        }
        return resultList;
    }


    /**
     * 放置到记录中
     */
    private static void putElementValue(String[] objMap, Element e, Map<String, Object> dynaBean) {
        // objMap entries look like "status@0:off;1:on". The part before "@" must equal the element
        // name, and each ";" pair is compared with the trimmed text: <status>1</status> stores
        // "on", while <status>2</status> finds no pair and stores "2".
        if (objMap != null) {
            //当配置了objMap 转换格式
            boolean matchesMatching = false; //转换标识符
            for (String objStr : objMap) {
                if (StringUtils.equals(StringUtils.substringBefore(objStr, "@"), e.getName())) {
                    String[] paramMaps = StringUtils.split(StringUtils.substringAfter(objStr, "@"), ";");
                    for (String param : paramMaps) {
                        if (StringUtils.equals(StringUtils.substringBefore(param, ":"), e.getTextTrim())) {
                            dynaBean.put(e.getName(), StringUtils.substringAfter(param, ":"));
                            matchesMatching = true;
                            break;
                        }
                    }
                }
                // The first rule that matches ends the search, so later entries for the same name
                // are ignored.
                if (matchesMatching) {
                    break;
                }
            }
            if (!matchesMatching) {
                dynaBean.put(e.getName(), e.getTextTrim());
            }
        } else {
            dynaBean.put(e.getName(), e.getTextTrim());
        }
    }

    /**
     * 解析成为字符串列表
     */
    public static List<String> selectTextList(Document document, String xPath) {
        // One entry per matched element, in the order selectNodes returns them, with "" for
        // elements that have no text.
        List<String> resultList = new ArrayList<String>();
        List<?> list = document.selectNodes(xPath);
        for (Object obj : list) {
            Element element = (Element) obj;
            resultList.add(element.getTextTrim());
        }
        return resultList;
    }

    public static Document buildDocument(Map<String, String> dataMap, String rootPath) {
        Document document = newDocument();
        Element root = createRootElement(document, rootPath);
        // Each entry becomes one child of the root, named after its key and holding its value as
        // text, in the map's iteration order; {"name":"a"} with rootPath "user" gives
        // <user><name>a</name></user>.
        for (Map.Entry<String, String> entry : dataMap.entrySet()) {
            addText(addChildElement(root, entry.getKey()), entry.getValue());
        }
        return document;
    }

    public static Map<String, Object> selectAttributesToMap(Document document, String xPath, String[] selectionAttribute
            , String[] objMap) {
        // All attributes of all matched elements go into one map, so an attribute name repeated
        // across elements keeps the value from the last element; with selectionAttribute, only the
        // listed names are looked up on each element.
        Map<String, Object> dynaBean = new HashMap<String, Object>();
        List<?> list = document.selectNodes(xPath);
        for (Object obj : list) {
            Element element = (Element) obj;
            if (selectionAttribute == null) {
                Iterator<?> iter = element.attributeIterator();//获取该节点下面的所有属性
                while (iter.hasNext()) {
                    Attribute attr = (Attribute) iter.next();
                    putAttributeValue(objMap, attr, dynaBean);
                }
            } else {
                for (String str : selectionAttribute) {
                    putAttributeValue(objMap, element.attribute(str), dynaBean);
                }
            }
        }
        return dynaBean;
    }

    public static List<Map<String, Object>> selectAttributesToMapList(Document document, String xPath
            , String[] selectionAttribute, String[] objMap) {
        List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
        List<?> nodeList = document.selectNodes(xPath);
        for (Object node : nodeList) {
            // A fresh map per matched element keeps each element's attributes apart. Listed names
            // that an element lacks are skipped, and the map is added even when empty, so the list
            // has one entry per matched element.
            Map<String, Object> attrMap = new HashMap<String, Object>();
            Element element = (Element) node;
            if (selectionAttribute == null) {
                Iterator<?> iter = element.attributeIterator();//获取该节点下面的所有属性
                while (iter.hasNext()) {
                    Attribute attr = (Attribute) iter.next();
                    putAttributeValue(objMap, attr, attrMap);
                }
                resultList.add(attrMap);
            } else {
                for (String attributeName : selectionAttribute) {
                    Attribute attr = element.attribute(attributeName);
                    if (attr != null) {
                        putAttributeValue(objMap, attr, attrMap);
                    }
                }
                resultList.add(attrMap);
            }
        }
        return resultList;
    }

    private static void putAttributeValue(String[] objMap, Attribute attr, Map<String, Object> attrMap) {
        if (objMap != null) {
            //当配置了objMap 转换格式
            boolean matchesMatching = false; //转换标识符
            for (String objStr : objMap) {
                String name = StringUtils.substringBefore(objStr, "@");
                if (StringUtils.equals(name, attr.getName())) {
                    for (String param : StringUtils.split(StringUtils.substringAfter(objStr, "@"), ";")) {
                        // The rule format is the same as in putElementValue, but the attribute
                        // value is compared as is, without trimming, so " 1" does not match a
                        // "1:on" pair.
                        if (StringUtils.equals(StringUtils.substringBefore(param, ":"), attr.getValue())) {
                            attrMap.put(attr.getName(), StringUtils.substringAfter(param, ":"));
                            matchesMatching = true;
                            break;
                        }
                    }
                }
                if (matchesMatching) {
                    break;
                }
            }
            if (!matchesMatching) {
                attrMap.put(attr.getName(), attr.getValue());
            }
        } else {
            attrMap.put(attr.getName(), attr.getValue());
        }
    }

}
