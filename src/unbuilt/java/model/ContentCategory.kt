package model

import po.c_2

/**
 * Keep each annotation string and value identical, since both carry the serialized category name.
 */
enum class ContentCategory(val value: String) {
    @c_2("media") MEDIA("media"),
    @c_2("social") SOCIAL("social"),
    @c_2("admin") ADMIN("admin"),
    @c_2("narration") NARRATION("narration"),
    @c_2("other") OTHER("other"),;
}
