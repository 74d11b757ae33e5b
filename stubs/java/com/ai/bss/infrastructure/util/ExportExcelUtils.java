// Stand-in for the maker's library com.ai.bss.infrastructure: a small working replacement, not the original.
package com.ai.bss.infrastructure.util;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Writes the title and the lines, cells split on '|', as an .xlsx attachment, at most maxRows rows a sheet. */
public class ExportExcelUtils {

    private static final Logger log = LoggerFactory.getLogger(ExportExcelUtils.class);

    public static boolean exportFile(String fileName, String title, List<String> lines, int maxRows, HttpServletResponse response) {
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = newSheet(workbook, title);
            for (String line : lines) {
                if (sheet.getPhysicalNumberOfRows() >= maxRows) {
                    sheet = newSheet(workbook, title);
                }
                writeRow(sheet, line);
            }
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName + ".xlsx", "UTF-8"));
            try (OutputStream out = response.getOutputStream()) {
                workbook.write(out);
            }
            return true;
        } catch (Exception e) {
            log.error("导出文件失败", e);
            return false;
        }
    }

    private static Sheet newSheet(XSSFWorkbook workbook, String title) {
        Sheet sheet = workbook.createSheet();
        writeRow(sheet, title);
        return sheet;
    }

    private static void writeRow(Sheet sheet, String line) {
        Row row = sheet.createRow(sheet.getPhysicalNumberOfRows());
        String[] cells = line.split("\\|");
        for (int i = 0; i < cells.length; i++) {
            row.createCell(i).setCellValue(cells[i]);
        }
    }
}
