// Stand-in for the app's own backend, which can't be had here: the network-access protocols it serves as PDF files.
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The protocols the application screens show (NetworkAccessProtocolActivity): one small PDF each,
 * served at /innetwork_protocol/&lt;kind&gt;_innet_work_protocol.pdf.
 */
final class ProtocolFiles {
    private ProtocolFiles() { }

    static final String PREFIX = "/innetwork_protocol/";

    static void register(Store st) {
        st.files.put(PREFIX + "user_innet_work_protocol.pdf", pdf("SSFC network access protocol: personal"));
        st.files.put(PREFIX + "area_innet_work_protocol.pdf", pdf("SSFC network access protocol: area"));
        st.files.put(PREFIX + "merchant_innet_work_protocol.pdf", pdf("SSFC network access protocol: merchant"));
    }

    /** A one-page PDF showing the title (ASCII). */
    static byte[] pdf(String title) {
        String text = "BT /F1 18 Tf 60 780 Td (" + title.replace("(", "").replace(")", "") + ") Tj ET";
        List<String> objects = List.of(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
