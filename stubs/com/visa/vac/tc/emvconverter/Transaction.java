// Stand-in for the Visa VAC thin-client SDK (no artifact is served): the transaction record the
// kernel reads its inputs from and writes its results to.
package com.visa.vac.tc.emvconverter;

import java.util.HashMap;

public class Transaction {
    /** Amount authorised, twelve BCD digits as hex text. */
    public String amount;
    /** "Payment" or "Refund". */
    public String transactionType;
    public EmvReader emvReader;
    /** CVM chosen by the card: CVMNotRequired, CVMSignature, CVMOnlinePIN or CVMDeclined. */
    public String cvm;
    /** Every TLV read from the card, keyed by the tag as hex text. */
    public HashMap<String, byte[]> resultTlv = new HashMap<>();
    /** COMPLETED, DECLINED, TERMINATED, TRYAGAIN or TRYNEXT. */
    public String finalStatus;
}
