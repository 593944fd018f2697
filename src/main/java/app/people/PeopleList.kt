/*
 * Wraps a read-only list of People users in one holder object.
 */
package app.people

import com.evrolor.talretor.network.entities.user.People

class PeopleList(val users: List<People>)
