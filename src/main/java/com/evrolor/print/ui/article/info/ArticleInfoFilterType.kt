/*
 * Names the three article kinds whose info and prices can be loaded.
 */
package com.evrolor.print.ui.article.info

enum class ArticleInfoFilterType { TYPE_BOOK, TYPE_POLAROID, TYPE_CALENDAR }
