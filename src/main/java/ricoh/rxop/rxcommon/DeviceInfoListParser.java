package ricoh.rxop.rxcommon;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import org.kxml2.io.KXmlParser;
import org.kxml2.kdom.Document;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 设备信息XML解析类
 */
final class DeviceInfoListParser {

    private int version;                             //DeviceInfoList的版本
    private String name;                            //名字
    private ArrayList devices = new ArrayList();    //装载DeviceInfo的列表
    private ArrayList options = new ArrayList();    //装载选项DeviceInfo的列表

    /**
     * 用于解析的构造器（参数：文件）
     */
    DeviceInfoListParser(File file) throws IOException {
        this(new FileReader(file));
    }

    /**
     * 用于解析的构造器（参数：输入流）
     */
    DeviceInfoListParser(InputStream inputstream) throws IOException {
        this(new InputStreamReader(inputstream));
    }

    /**
     * 用于解析的构造器（参数：字符流）
     */
    DeviceInfoListParser(Reader reader) throws IOException {
        int flag = DeviceInfoList.branchFlag;
        // 创建XML解析器
        KXmlParser parser = new KXmlParser();
        //创建Document文件
        Document document = new Document();
        // 创建XPath处理器
        XPathFactory xpathfactory = (new XPathFactoryProvider(this)).newInstance();
        XPath xpath = xpathfactory.newXPath();
        // 读取流数据到parser中
        try {
            parser.setInput(reader);
            //将parser中的数据读取到Document中
            document.parse(parser);
            //读取头部信息
            readHeader(xpath, (Node) xpath.evaluate(xpathQueries[9], document, XPath.NODE));
            //读取设备列表中的数据
            devices = readDevices(xpath, (Node) xpath.evaluate(xpathQueries[6], document, XPath.NODE));
            //读取选项中的数据
            options = readDevices(xpath, (Node) xpath.evaluate(xpathQueries[13], document, XPath.NODE));
        } catch (XmlPullParserException e) {
            throw new IOException(e.getMessage());
        } catch (EvaluationException e) {
            throw new IOException(e.getMessage());
        } finally {
            if (flag != 0 || reader != null) {
                // 关闭
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 读取头部信息
     */
    private void readHeader(XPath xpath, Node node) throws EvaluationException {
        name = xpath.evaluate(xpathQueries[5], node);
        version = Integer.parseInt(xpath.evaluate(xpathQueries[7], node));
    }

    /**
     * 读取设备或选项信息，字段装到结构中后将其放入到列表中
     */
    private ArrayList readDevices(XPath xpath, Node node) throws EvaluationException {
        int flag = DeviceInfoList.branchFlag;
        ArrayList deviceList = new ArrayList();
        // 获得节点列表
        XPathNodeList deviceNodes = (XPathNodeList) xpath.evaluate(xpathQueries[0], node, XPath.NODESET);
        // 将数据装到结构中，再存到列表中
        int i = 0;
        while (i < deviceNodes.getLength()) {
            Node deviceNode = deviceNodes.item(i);
            deviceList.add(readDevice(xpath, deviceNode));
            ++i;
            if (flag != 0) {
                return deviceList;
            }
        }
        deviceList.trimToSize();
        return deviceList;
    }

    /**
     * 解析device或者option信息并封装到结构中
     */
    private DeviceInfo readDevice(XPath xpath, Node node) throws EvaluationException {
        int flag = DeviceInfoList.branchFlag;
        // 结构中的字段
        int id = Integer.parseInt(xpath.evaluate(xpathQueries[14], node));
        String hexCode = xpath.evaluate(xpathQueries[3], node);
        String namesExp = xpath.evaluate(xpathQueries[11], node);
        String namesDom = xpath.evaluate(xpathQueries[16], node);
        String sdkjVerName = xpath.evaluate(xpathQueries[10], node);
        String devTypeName = xpath.evaluate(xpathQueries[2], node);
        String archName = xpath.evaluate(xpathQueries[15], node);
        String develName = xpath.evaluate(xpathQueries[12], node);
        String printSpeed = xpath.evaluate(xpathQueries[1], node);
        String panelTypeName = xpath.evaluate(xpathQueries[8], node);
        String moduleId = xpath.evaluate(xpathQueries[4], node);

        if (flag == 0 && moduleId == null) {
            moduleId = "";
        }
        SdkjVer sdkjVer = SdkjVer.getSdkjVer(sdkjVerName);
        DevType devType = DevType.getDevType(devTypeName);
        DevArch devArch = DevArch.getDevArch(archName);
        PanelType panelType = PanelType.getPanelType(panelTypeName);
        return new DeviceInfo(id, hexCode, namesExp, namesDom, sdkjVer, devType, devArch, develName, printSpeed, panelType, moduleId);
    }

    int getVersion() {
        return version;
    }

    String getName() {
        return name;
    }

    ArrayList getDevices() {
        return devices;
    }

    ArrayList getOptions() {
        return options;
    }

    // 输入参数的数组（运行时解码）
    private static final String[] xpathQueries;

    static {
        String[] queries = new String[17];
        int count = 0;
        String[] encoded = {"", ""};
        char[] firstLengths = {'\u0006', '\u000b'};
        for (int part = 0; part < encoded.length; part++) {
            String data = encoded[part];
            int length = data.length();
            char segmentLength = firstLengths[part];
            int index = -1;
            // 每段前一个字符为下一段的长度
            while (true) {
                index++;
                queries[count++] = decode(data.substring(index, index + segmentLength));
                index += segmentLength;
                if (index >= length) {
                    break;
                }
                segmentLength = data.charAt(index);
            }
        }
        xpathQueries = queries;
    }

    // 按位置异或还原字符串
    private static String decode(String segment) {
        char[] chars = segment.toCharArray();
        int i = 0;
        do {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 127;
                    break;
                case 1:
                    mask = 65;
                    break;
                case 2:
                    mask = 125;
                    break;
                case 3:
                    mask = 34;
                    break;
                case 4:
                    mask = 96;
                    break;
                case 5:
                    mask = 77;
                    break;
                default:
                    mask = 117;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

}
