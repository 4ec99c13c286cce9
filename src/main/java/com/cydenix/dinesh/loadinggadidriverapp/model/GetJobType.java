/*
 * Gson mapping of a job-type list reply: a status, and entries that each hold an id and a type
 * label.
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetJobType {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("result")
    @Expose
    private List<Result> result;

    public String getStatus() {
        return status;
    }

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("job_type")
        @Expose
        private String jobType;

        public String getId() {
            return id;
        }

        public String getJobType() {
            return jobType;
        }

        /**
         * Returns the label, so adapters that display items by toString, such as ArrayAdapter,
         * list the job types by name.
         */
        @Override
        public String toString() {
            return jobType;
        }
    }
}
