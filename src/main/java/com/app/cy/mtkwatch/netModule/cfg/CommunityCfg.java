/*
 * Collects relative server paths for community features as constants: followed users, received
 * comments and likes, search, the recommended, all and followed feed lists, and a post's detail,
 * comments, liking and deletion.
 */
package com.app.cy.mtkwatch.netModule.cfg;

public interface CommunityCfg {
    String getConcernList = "/user/myFollow";//我关注的用户
    String getMineCommentList = "/comment/receivedComment";//我的-收到的评论
    String getPraiseList = "/card/receivedPraise";//我的-收到的点赞

    String getSearchWords = "/common/searchWord";//热点搜索
    String getSearchList = "/common/searchCard";//搜索
    //动态列表
    String getRecommendList = "/common/tuijianCard";//推荐
    String getDynamicsList = "/card/cardList";//全部
    String getFollowList = "/card/followCard";//关注

    String getDynamicsDetail = "/common/cardDetail";//动态详情
    String getCommentList = "/common/cardComment";//评论和回复详情列表
    String praise = "/card/praiseCard";//点赞
    String deleteDynamics = "/card/deleteCard";//删除动态

}
