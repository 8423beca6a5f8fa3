package com.fennovik.lib.dto.lms;

import com.fennovik.lib.json.EntityX;

/**
 * Stand-in for the beacon library's LMS answer (not in the tree): the answer is read from JSON
 * through EntityX; none of its fields is read by the library's files here.
 */
public class LmsResDto extends EntityX {
}
