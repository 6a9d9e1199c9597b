package com.valrobex.newexcel.bean;

/**
 * State of a PDF conversion: result.status is "Done" once result.pdfurl can be downloaded.
 */
public class PDFChangeEntity extends BaseBean<PDFChangeEntity.DataDTO> {
    public static class DataDTO {
        public ResultDTO result;

        public ResultDTO getResult() {
            return result;
        }
    }

    public static class ResultDTO {
        public String status;
        public String pdfurl;

        public String getStatus() {
            return status;
        }

        public String getPdfurl() {
            return pdfurl;
        }
    }
}
