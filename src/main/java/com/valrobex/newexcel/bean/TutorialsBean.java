/*
 * Tutorials list: each entry has an id, the title that TutorialsAda shows, and a video string.
 */
package com.valrobex.newexcel.bean;

import java.util.List;

public class TutorialsBean extends BaseBean<List<TutorialsBean.DataDTO>> {
    public static class DataDTO {
        public int tutorialsId;
        public String title;
        public String video;

        public int getTutorialsId() {
            return tutorialsId;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }
    }
}
