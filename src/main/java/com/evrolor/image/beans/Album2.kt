/*
 * Marker subtype of Album that adds no members; ArticleAlbum and TalretorAlbum implement it.
 */
package com.evrolor.image.beans

interface Album2 : Album
