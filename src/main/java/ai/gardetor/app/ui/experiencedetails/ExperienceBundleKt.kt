/*
 * Converts between the domain Experience and the parcelable ExperienceBundle, copying the same
 * nine fields in each direction.
 */
@file:JvmName("ExperienceBundleKt")

package ai.gardetor.app.ui.experiencedetails

import ai.gardetor.app.domain.models.experience.Experience

/**
 * Arguments are positional, so reordering constructor parameters could silently swap fields that
 * share a type.
 */
fun Experience.toExperienceBundle() =
    ExperienceBundle(
        experienceId,
        title,
        botName,
        description,
        mainImageUrl,
        blurImageUrl,
        price,
        imagesNumber,
        rankingScore
    )

fun ExperienceBundle.toExperience() =
    Experience(
        experienceId,
        title,
        botName,
        description,
        mainImageUrl,
        blurImageUrl,
        price,
        imagesNumber,
        rankingScore
    )
