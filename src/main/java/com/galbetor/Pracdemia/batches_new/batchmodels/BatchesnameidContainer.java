/*
 * Pairs a batch-center name, shown as a row's text in BatchesCustomAdapter, with the id sent as
 * centercode when that row is tapped.
 */
package com.galbetor.Pracdemia.batches_new.batchmodels;

public class BatchesnameidContainer {
    String batchesname;
    String batchesid;

    public String getBatchesname() {
        return batchesname;
    }

    public void setBatchesname(String batchesname) {
        this.batchesname = batchesname;
    }

    public String getBatchesid() {
        return batchesid;
    }

    public void setBatchesid(String batchesid) {
        this.batchesid = batchesid;
    }
}
