/*
 * Lists the six result actions, from proceed and cancel through edit_article.
 */
package app.gallery;

public enum ResultAction {
    proceed,
    cancel,
    session_ended,
    support,
    add_more,
    edit_article;
}
