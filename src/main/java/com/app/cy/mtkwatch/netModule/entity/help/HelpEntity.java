/*
 * Only showAnswer has a setter, so the server text stays as parsed. showAnswer starts false, so
 * every answer starts hidden.
 */
package com.app.cy.mtkwatch.netModule.entity.help;

/**
 * 帮助分类或问答：分类只有 id 和 nameCn，问答的 nameCn 是问题、answerCn 是答案
 */
public class HelpEntity {
    private String id;
    private String nameCn;
    private String answerCn;
    //本地：是否展开答案
    private boolean showAnswer;

    public String getId() {
        return id;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getAnswerCn() {
        return answerCn;
    }

    public boolean isShowAnswer() {
        return showAnswer;
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }
}
