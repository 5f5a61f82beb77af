/*
 * Holds the id, number, audio and video URLs, word and pronunciation of one study question as
 * plain strings, each with a getter and a setter.
 */
package com.galbetor.Pracdemia.accuracy;

public class Study_model {
    /**
     * Every field stays null until its setter runs. The pronunciation field starts with a capital
     * letter, so its setter can assign it without this.
     */
    String questionid, totalquestion, audio_url, video_url,spell_words,Spell_pronnuciation;

    public String getSpell_words() {
        return spell_words;
    }

    public void setSpell_words(String spell_words) {
        this.spell_words = spell_words;
    }

    public String getSpell_pronnuciation() {
        return Spell_pronnuciation;
    }

    public void setSpell_pronnuciation(String spell_pronnuciation) {
        Spell_pronnuciation = spell_pronnuciation;
    }

    public String getTotalquestion() {
        return totalquestion;
    }

    public void setTotalquestion(String totalquestion) {
        this.totalquestion = totalquestion;
    }


    public String getQuestionid() {
        return questionid;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
