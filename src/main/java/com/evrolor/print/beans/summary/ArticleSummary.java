package com.evrolor.print.beans.summary;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.gallery.LabeledProperties;

import app.gallery.ResultAction;

/**
 * Summary of a print article that carries a label, properties, an id and a completion status.
 */
public interface ArticleSummary extends LabeledProperties
{
    @Override
    @NotNull
    String getLabel();

    @Override
    @NotNull
    Map getProperties();

    int getArticleId();

    @NotNull
    ResultAction getCompletionStatus();
}
