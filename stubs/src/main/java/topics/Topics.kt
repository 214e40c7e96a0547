/*
 * STAND-IN for the privacy-sandbox Topics types (androidx.privacysandbox.ads, not served here): the
 * topics a GetTopicsResponse of the platform carries, copied into plain values.
 */
package topics

/** One plain topic: its id in the taxonomy, and the taxonomy and model versions that gave it. */
data class TopicItem(val topicId: Int, val taxonomyVersion: Long, val modelVersion: Long)

/** One encrypted topic with the id of the key it was encrypted for and the encapsulated key. */
class EncryptedTopicItem(val encryptedTopic: ByteArray, val keyIdentifier: String, val encapsulatedKey: ByteArray)

/** The plain and encrypted topics of one response, in its order. */
data class TopicsResult(val topics: List<TopicItem>, val encryptedTopics: List<EncryptedTopicItem>)
