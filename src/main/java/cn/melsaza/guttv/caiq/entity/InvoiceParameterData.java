/*
 * Holds the invoice data passed as the @Body of commitInvoice. It is filled once in the
 * constructor and has no getters, so its fields are only read when the body is serialized.
 */
package cn.melsaza.guttv.caiq.entity;

/**
 * 开票请求的字段，以 JSON 发送
 */
public class InvoiceParameterData {
    private String orderCode;
    private String title;
    private String taxNumber;
    private String email;

    public InvoiceParameterData(String orderCode, String title, String taxNumber, String email) {
        this.orderCode = orderCode;
        this.title = title;
        this.taxNumber = taxNumber;
        this.email = email;
    }
}
