/*
 * Unchecked exception that createStyle throws when a non-subgroup notification requests a style
 * other than BigTextStyle.
 */
package com.alrolio.notifications.creators

class NotificationStyleSubGroupsOnlyException : RuntimeException("InboxStyle/MessagingStyle are only for subGroups!")
