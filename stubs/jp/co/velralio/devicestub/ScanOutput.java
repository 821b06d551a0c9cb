/*
 * Stand-in for the device (not part of the app): writes the files a scan job produces (a real
 * PDF, JPEG or TIFF with the scanned page count), as the device's scanner would.
 */
package jp.co.velralio.devicestub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/** Produces the scanned files of a scan job. */
final class ScanOutput {

	static final String PDF = "application/pdf";
	static final String JPEG = "image/jpeg";
	static final String TIFF = "image/tiff";

	private ScanOutput() {
	}

	/**
	 * Writes the job's files into the folder: one PDF or TIFF of all pages when the setting asks for
	 * a multi-page file (fileSetting.multiPageFormat), one such file per divideSetting.perSheets
	 * pages when the job is divided, else one file per page (JPEG always).
	 */
	static void write(ScanJobStub job, int pages, File dir) throws IOException {
		JSONObject setting = job.jobSetting();
		String format = find(setting, "fileFormat");
		String color = find(setting, "scanColor");
		String multi = find(setting, "multiPageFormat");
		String perSheets = setting.optBoolean("divide") ? find(setting, "perSheets") : null;
		String type;
		if (format == null || format.toLowerCase().contains("pdf")) {
			type = PDF;
		} else if (format.toLowerCase().contains("jp") && !format.toLowerCase().contains("tiff")) {
			type = JPEG;
		} else if (format.toLowerCase().contains("tiff") && format.toLowerCase().contains("jpeg")) {
			// TIFF for black and white, JPEG for colour and grey
			type = (color != null && color.toLowerCase().contains("mono")) ? TIFF : JPEG;
		} else {
			type = TIFF;
		}
		job.contentType = type;
		dir.mkdirs();
		boolean oneFile = "true".equals(multi) && !JPEG.equals(type);
		if (oneFile) {
			int per = perSheets != null ? Integer.parseInt(perSheets) : pages;
			for (int first = 1; first <= pages; first += per) {
				int n = Math.min(per, pages - first + 1);
				File f = new File(dir, "scan_" + job.id + (first > 1 ? "_" + first : "")
						+ (PDF.equals(type) ? ".pdf" : ".tif"));
				writeBytes(f, PDF.equals(type) ? pdf(n) : multiTiff(n));
				job.files.add(f);
			}
			return;
		}
		for (int p = 1; p <= pages; p++) {
			String ext = PDF.equals(type) ? ".pdf" : JPEG.equals(type) ? ".jpg" : ".tif";
			File f = new File(dir, "scan_" + job.id + "_" + p + ext);
			writeBytes(f, PDF.equals(type) ? pdf(1) : image(p, JPEG.equals(type) ? "jpeg" : "tiff"));
			job.files.add(f);
		}
	}

	/** @return the value (as text) of the first key of that name anywhere in the object */
	static String find(Object o, String key) {
		if (o instanceof JSONObject) {
			JSONObject j = (JSONObject) o;
			if (j.has(key)) {
				return String.valueOf(j.opt(key));
			}
			Iterator<String> keys = j.keys();
			while (keys.hasNext()) {
				String v = find(j.opt(keys.next()), key);
				if (v != null) {
					return v;
				}
			}
		} else if (o instanceof JSONArray) {
			JSONArray a = (JSONArray) o;
			for (int i = 0; i < a.length(); i++) {
				String v = find(a.opt(i), key);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	private static void writeBytes(File f, byte[] b) throws IOException {
		try (OutputStream out = new FileOutputStream(f)) {
			out.write(b);
		}
	}

	/** a small page image marked with its page number */
	static byte[] image(int page, String format) throws IOException {
		BufferedImage img = new BufferedImage(210, 297,
				"jpeg".equals(format) ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_BYTE_BINARY);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 210, 297);
		g.setColor(Color.BLACK);
		for (int i = 0; i < page; i++) {
			// one bar per page number (no fonts needed)
			g.fillRect(20 + i * 12, 20, 8, 30);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (!ImageIO.write(img, format, out)) {
			throw new IOException("no writer for " + format);
		}
		return out.toByteArray();
	}

	/** a TIFF with the given number of pages */
	static byte[] multiTiff(int pages) throws IOException {
		ImageWriter w = ImageIO.getImageWritersByFormatName("tiff").next();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
			w.setOutput(ios);
			w.prepareWriteSequence(null);
			for (int p = 1; p <= pages; p++) {
				w.writeToSequence(new IIOImage(ImageIO.read(new java.io.ByteArrayInputStream(image(p, "tiff"))), null, null),
						null);
			}
			w.endWriteSequence();
		} finally {
			w.dispose();
		}
		return out.toByteArray();
	}

	/** a PDF with the given number of A4 pages, each naming its number */
	static byte[] pdf(int pages) {
		List<String> objs = new ArrayList<String>();
		StringBuilder kids = new StringBuilder();
		for (int p = 0; p < pages; p++) {
			kids.append(4 + p * 2).append(" 0 R ");
		}
		objs.add("<< /Type /Catalog /Pages 2 0 R >>");
		objs.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
		objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
		for (int p = 1; p <= pages; p++) {
			String content = "BT /F1 24 Tf 72 720 Td (page " + p + ") Tj ET";
			objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
					+ (5 + (p - 1) * 2) + " 0 R >>");
			objs.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
		}
		StringBuilder sb = new StringBuilder("%PDF-1.4\n");
		List<Integer> offsets = new ArrayList<Integer>();
		for (int i = 0; i < objs.size(); i++) {
			offsets.add(sb.length());
			sb.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
		}
		int xref = sb.length();
		sb.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
		for (int off : offsets) {
			sb.append(String.format("%010d 00000 n \n", off));
		}
		sb.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
				.append(xref).append("\n%%EOF\n");
		return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
	}
}
